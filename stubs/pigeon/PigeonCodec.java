// Stand-in for the camera_android_camerax plugin's pigeon codec. Messages travel in process as Java
// objects through the stand-in messenger (A4.g_2); proxy-API instances travel as their identifiers,
// which the handlers look up in the instance manager.
package pigeon;

public final class PigeonCodec implements A4.n_2 {
    public final int kind;

    public PigeonCodec(int kind) {
        this.kind = kind;
    }
}

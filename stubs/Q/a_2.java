// Stand-in for CameraX's DualOutConfig: a = the primary (preview) output, b = the secondary input's.
package Q;

public final class a_2 {
    public final OutConfig a;
    public final OutConfig b;

    public a_2(OutConfig primary, OutConfig secondary) {
        this.a = primary;
        this.b = secondary;
    }
}

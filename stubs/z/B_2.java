// Stand-in for CameraX's DynamicRange: an encoding and a bit depth.
package z;

/**
 * No equals here, unlike CameraX's DynamicRange.
 */
public final class B_2 {
    public final int encoding;
    public final int bitDepth;

    public B_2(int encoding, int bitDepth) {
        this.encoding = encoding;
        this.bitDepth = bitDepth;
    }
}

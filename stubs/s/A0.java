// Stand-in for the out info of CameraX's dual-surface node: b = the preview's surface request,
// c = the video's (or none), e = the node's output edges.
package s;

public final class A0 {
    public final z.q0_2 b;
    public final z.q0_2 c;
    public final app.share.a_2 e;

    public A0(z.q0_2 preview, z.q0_2 video, app.share.a_2 output) {
        this.b = preview;
        this.c = video;
        this.e = output;
    }
}

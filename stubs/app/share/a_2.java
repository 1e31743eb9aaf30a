// Stand-in for the output of CameraX's dual-surface node: c = the preview edge, e = the secondary
// edge (or none), d = the video edge (or none), h = the output targets.
package app.share;

import java.util.List;

public final class a_2 {
    public final P.o_2 c;
    public final P.o_2 d;
    public final P.o_2 e;
    public final List h;

    public a_2(P.o_2 preview, P.o_2 secondary, P.o_2 video, List targets) {
        this.c = preview;
        this.e = secondary;
        this.d = video;
        this.h = targets;
    }
}

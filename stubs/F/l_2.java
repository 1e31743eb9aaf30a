// Stand-in for CameraX's SessionConfig.OutputConfig: a surface, the surfaces sharing it, its mirror
// mode, surface group id and dynamic range.
package F;

import java.util.List;

public final class l_2 {
    public final d0_2 surface;
    public final List<d0_2> sharedSurfaces;
    public final Integer mirrorMode;
    public final Integer surfaceGroupId;
    public final z.B_2 dynamicRange;

    public l_2(d0_2 surface, List<d0_2> sharedSurfaces, Integer mirrorMode, Integer surfaceGroupId, z.B_2 dynamicRange) {
        this.surface = surface;
        this.sharedSurfaces = sharedSurfaces;
        this.mirrorMode = mirrorMode;
        this.surfaceGroupId = surfaceGroupId;
        this.dynamicRange = dynamicRange;
    }
}

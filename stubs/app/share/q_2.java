// Stand-in for CameraX's SurfaceProcessor as a dual-surface node holds it: it is given each output
// surface to draw into.
package app.share;

public interface q_2 {
    void onOutputSurface(P.SurfaceOutput output);
}

// Stand-in for CameraX's in-progress Recording: l = persistent (survives the source going inactive);
// a finalized recording keeps its error code and cause.
package W;

public final class h {
    public final boolean l;
    public boolean finalized;
    public int error;
    public Throwable cause;

    public h(boolean persistent) {
        this.l = persistent;
    }
}

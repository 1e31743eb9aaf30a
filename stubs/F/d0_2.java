// Stand-in for CameraX's DeferrableSurface: a() closes it, once; isClosed() tells whether it was.
package F;

public class d0_2 {
    private final Object lock = new Object();
    private boolean closed;

    public final void a() {
        synchronized (lock) {
            // Closing here only sets the flag, while CameraX's DeferrableSurface.close also
            // completes its termination future once no uses remain.
            closed = true;
        }
    }

    public final boolean isClosed() {
        synchronized (lock) {
            return closed;
        }
    }
}

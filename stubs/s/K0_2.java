// Stand-in for CameraX's SynchronizedCaptureSession: p = lock, q = the deferrable surfaces it holds,
// l() = the capture session is open, k(message) = debug log.
package s;

import F.d0_2;

import app.camera.util.w3_2;

import java.util.ArrayList;

public final class K0_2 {
    public final Object p = new Object();
    public ArrayList<d0_2> q;
    public boolean opened;

    public boolean l() {
        synchronized (p) {
            return opened;
        }
    }

    public void k(String message) {
        w3_2.a("SyncCaptureSessionBase", "[" + this + "] " + message);
    }
}

/*
 * DispatchRunnable takes a target, an int value and a kind selector, and run() does something
 * different for each kind. In these tests kind 1 drives a recorder's state changes, kind 2 sets a
 * stream's buffer size, kind 3 feeds an encoder's input callback, kind 5 passes the value to a
 * listener, and kind 6 passes a device error code to camera sessions. Each test sets the target's
 * fields directly, runs once, then reads the fields back.
 */
package app.capture;

import static org.junit.Assert.*;

import F.d0_2;
import W.C_2;
import W.E_2;
import W.h;
import d0.y_2;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import s.K0_2;

@RunWith(RobolectricTestRunner.class)
public class CameraXDispatchRunnableTest {

    @Test
    public void recorderVideoSourceStateChanges() {
        // Value 3 marks a pending g0 whose future f is set as d and clears that future, and the
        // recorder then drops both g0 and its encoder G.
        E_2 recorder = new E_2();
        recorder.G = new y_2("VideoEncoder");
        recorder.g0 = new C_2();
        recorder.g0.f = new CompletableFuture<>();
        C_2 pending = recorder.g0;
        new DispatchRunnable(recorder, 3, 1).run();
        assertTrue(pending.d && pending.f == null);
        assertNull(recorder.g0);
        assertNull(recorder.G);
        recorder.g0 = pending;
        new DispatchRunnable(recorder, 3, 1).run();
        assertSame(pending, recorder.g0);

        // With a surface C set, value 3 sets a0 on a fresh recorder and finalizes its
        // non-persistent recording with error code 4.
        recorder = new E_2();
        recorder.C = "surface";
        h recording = recorder.r = new h(false);
        new DispatchRunnable(recorder, 3, 1).run();
        assertTrue(recorder.a0 && recording.finalized);
        assertEquals(4, recording.error);
        // A persistent recording, h(true), is not finalized when the value goes from 1 to 3.
        h persistent = recorder.r = new h(true);
        new DispatchRunnable(recorder, 1, 1).run();
        new DispatchRunnable(recorder, 3, 1).run();
        assertFalse(persistent.finalized);

        // Value 2 while the Z future is still pending cancels Z and stops the encoder's source;
        // once Z is complete, going from 1 to 2 leaves the source running.
        y_2 encoder = recorder.G = new y_2("VideoEncoder");
        recorder.Z = new CompletableFuture<>();
        new DispatchRunnable(recorder, 2, 1).run();
        assertTrue(recorder.Z.isCancelled() && encoder.sourceStopped);
        encoder.sourceStopped = false;
        recorder.Z = CompletableFuture.completedFuture(null);
        new DispatchRunnable(recorder, 1, 1).run();
        new DispatchRunnable(recorder, 2, 1).run();
        assertFalse(encoder.sourceStopped);
    }

    @Test
    public void bufferSizeRoundsDownToThePackSize() {
        // The requested size is rounded down to a multiple of the pack size 6: 1000 gives 996 (166
        // × 6), 5 gives 0, and 12 stays 12. A pack size of 0 makes the division throw
        // ArithmeticException.
        Z.m_2 stream = new Z.m_2(0, 6);
        int[][] steps = {{1000, 996}, {1000, 996}, {5, 0}, {12, 12}};
        for (int[] step : steps) {
            new DispatchRunnable(stream, step[0], 2).run();
            assertEquals(step[1], stream.l);
        }
        try {
            new DispatchRunnable(new Z.m_2(0, 0), 8, 2).run();
            fail();
        } catch (ArithmeticException expected) {
        }
    }

    @Test
    public void inputFrameIsOfferedOrDroppedByEncoderState() {
        // The encoder's state G decides what happens to each value: at state 2 the value goes to
        // the pending request consumer, states 3 to 7 queue it in l, and states 1, 8 and 9 drop
        // it.
        y_2 encoder = new y_2("VideoEncoder");
        List<Integer> granted = new ArrayList<>();
        encoder.pendingRequests.add(granted::add);
        d0.w_2 callback = new d0.w_2(encoder);
        for (int state = 1; state <= 9; state++) {
            encoder.G = state;
            new DispatchRunnable(callback, state, 3).run();
        }
        assertEquals(List.of(2), granted);
        assertEquals(List.of(3, 4, 5, 6, 7), new ArrayList<>(encoder.l));
        // A state outside 1 to 9 throws IllegalStateException that names the state.
        encoder.G = 10;
        try {
            new DispatchRunnable(callback, 10, 3).run();
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Unknown state: 10", e.getMessage());
        }
        // With the callback's j flag set, value 11 at state 2 is not added to l.
        encoder.G = 2;
        callback.j = true;
        new DispatchRunnable(callback, 11, 3).run();
        assertFalse(encoder.l.contains(11));
    }

    @Test
    public void listenerIsToldTheValue() {
        int[] told = {0};
        // The listener receives the value unchanged.
        new DispatchRunnable((F.p_2) v -> told[0] = v, 42, 5).run();
        assertEquals(42, told[0]);
    }

    @Test
    public void deviceErrorFiveClosesOpenSessionsSurfaces() {
        // Error code 5 closes every surface in q of the sessions marked opened; code 4 closes
        // nothing, and sessions not opened keep their surfaces either way.
        K0_2 open = new K0_2(), shut = new K0_2();
        open.opened = true;
        open.q = new ArrayList<>(List.of(new d0_2(), new d0_2()));
        shut.q = new ArrayList<>(List.of(new d0_2()));
        LinkedHashSet<K0_2> sessions = new LinkedHashSet<>(List.of(open, shut));
        new DispatchRunnable(sessions, 4, 6).run();
        assertFalse(open.q.get(0).isClosed());
        new DispatchRunnable(sessions, 5, 6).run();
        assertTrue(open.q.get(0).isClosed() && open.q.get(1).isClosed());
        assertFalse(shut.q.get(0).isClosed());
    }
}

/*
 * Drives DispatchHandler, which wraps a target object together with an integer kind, against
 * camera, audio, image and future-completion targets. The future helper turns a handler into a
 * ResolvableFuture through Futures.getFuture. Each test checks what the target does when the
 * completer is attached and when outside events arrive.
 */
package app.dispatch;

import static org.junit.Assert.*;

import android.hardware.camera2.CaptureResult;
import android.media.AudioRecord;
import audio.AudioSourceHolder;
import capture.*;
import com.google.common.util.concurrent.*;
import completion.ResolvableFuture;
import core.*;
import impl.ResourceRegistry;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.LongFunction;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.TotalCaptureResultBuilder;
import plugin.DataFetcher;

@RunWith(RobolectricTestRunner.class)
public class CameraXDispatchHandlerTest {
    /**
     * Runs listeners on the calling thread so futures complete before the next assertion.
     */
    private static final Executor DIRECT = MoreExecutors.directExecutor();

    private static ResolvableFuture future(Object target, int kind) {
        return app.camera.util.Futures.getFuture(new DispatchHandler(target, kind));
    }

    @Test
    public void shutdownReleasesEachCameraOnceAndCompletesWhenAllAreReleased() throws Exception {
        ResourceRegistry registry = new ResourceRegistry();
        SettableFuture<Object> a = SettableFuture.create(), b = SettableFuture.create();
        int[] releases = {0};
        // Each release supplier counts its calls and returns a future that the test completes by
        // hand.
        registry.resources.put("0", () -> { releases[0]++; return a; });
        registry.resources.put("1", () -> { releases[0]++; return b; });
        CameraShutdownHandler handler = new CameraShutdownHandler(registry, DIRECT);
        ResolvableFuture first = future(handler, 0);
        ResolvableFuture second = future(handler, 0);
        // Two futures are requested but releases is 2, so each camera is released once and the
        // second request shares that release. The init task is cancelled.
        assertTrue(handler.initTask.isCanceled());
        assertEquals(2, releases[0]);
        a.set(null);
        // The shutdown future completes only after every camera's release future is done.
        assertFalse(first.isDone());
        b.set(null);
        assertTrue(first.isDone() && second.isDone());
        // Once all releases finish, the registry clears its shared release future, so a later
        // shutdown starts fresh.
        assertNull(registry.releaseFuture);
        // With no cameras registered, the future is complete at once.
        assertTrue(future(new CameraShutdownHandler(new ResourceRegistry(), DIRECT), 0).isDone());
    }

    @Test
    public void threeAWaitTimesOutWithNullOrTakesTheSettledResult() throws Exception {
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        try {
            CaptureCallbackRegistry callbacks = new CaptureCallbackRegistry(DIRECT);
            // A 50 ms timeout with no capture results: the wait completes with null rather than
            // failing.
            ListenableFuture wait = new DispatchHandler(new RepeatingCapture(TimeUnit.MILLISECONDS.toNanos(50), callbacks, scheduler), 0).apply(true);
            assertNull(wait.get(5, TimeUnit.SECONDS));
            // Queues an empty task behind the timeout on the single-thread scheduler, so the
            // timeout's cleanup has run before the test checks that the callback was removed.
            scheduler.submit(() -> { }).get();
            assertEquals(0, callbacks.size());

            RepeatingCapture capture = new RepeatingCapture(TimeUnit.SECONDS.toNanos(30), callbacks, scheduler);
            wait = new DispatchHandler(capture, 0).apply(true);
            // AE state 1 is not accepted, so the wait stays open; the converged state 2 completes
            // it with that exact result.
            callbacks.onCaptureResult(TotalCaptureResultBuilder.newBuilder().set(CaptureResult.CONTROL_AE_STATE, 1).build());
            assertFalse(wait.isDone());
            CaptureResult converged = TotalCaptureResultBuilder.newBuilder().set(CaptureResult.CONTROL_AE_STATE, 2).build();
            callbacks.onCaptureResult(converged);
            assertSame(converged, wait.get(5, TimeUnit.SECONDS));
            // apply(false) skips waiting and returns a future already completed with null.
            // Afterwards no callback is left registered.
            assertNull(new DispatchHandler(capture, 0).apply(false).get(0, TimeUnit.SECONDS));
            assertEquals(0, callbacks.size());
        } finally {
            scheduler.shutdownNow();
        }
    }

    @Test
    public void completerKindsStartTheirWorkAndCompleteTheFuture() throws Exception {
        // Attaching the completer releases the AudioRecord, clears the field and completes the
        // future.
        AudioSourceHolder audio = new AudioSourceHolder(DIRECT, new AudioRecord(1, 16000, 16, 2, 4096));
        assertTrue(future(audio, 3).isDone());
        assertNull(audio.audioRecord);

        int[] postCaptures = {0};
        CameraControl control = new CameraControl(() -> {
            postCaptures[0]++;
            return Unit.INSTANCE;
        });
        AePrecaptureController ae = new AePrecaptureController(control);
        ResolvableFuture f = future(ae, 9);
        // The AE controller triggers precapture at once but completes only when the listener
        // reports done, passing on the reported value.
        assertTrue(ae.state.triggered);
        control.precaptureListener.onPrecaptureDone("ae");
        assertEquals("ae", f.get(0, TimeUnit.SECONDS));
        assertTrue(future(new PostCaptureController(control), 10).isDone());
        // The post-capture completer calls the control's callback exactly once and completes
        // immediately.
        assertEquals(1, postCaptures[0]);

        List<StillCaptureRequest> submitted = new ArrayList<>();
        // Built with a consumer instead of a kind, the handler passes the still-capture request to
        // it; completing that request's completer completes the future.
        f = app.camera.util.Futures.getFuture(new DispatchHandler(new RepeatingCapture(0, null, null), submitted::add));
        submitted.get(0).completer.set("still");
        assertEquals("still", f.get(0, TimeUnit.SECONDS));
        assertEquals("available", future(new DataFetcher(DIRECT, () -> "available"), 14).get(0, TimeUnit.SECONDS));

        RequestCompleter request = new RequestCompleter();
        f = future(request, 16);
        // The future's tag names the listener through RequestCompleter's toString, and the future
        // stays open until onRequestCompleted.
        assertEquals("RequestCompleteListener[" + request + "]", f.tag);
        assertFalse(f.isDone());
        request.onRequestCompleted("done");
        assertEquals("done", f.get(0, TimeUnit.SECONDS));
    }

    @Test
    public void imagesGoToTheZslBufferOrTheFrameCounter() {
        ZslController zsl = new ZslController(2);
        List<Integer> closed = new ArrayList<>();
        ImageProxy i1 = () -> closed.add(1), i2 = () -> closed.add(2), i3 = () -> closed.add(3);
        DispatchHandler zslListener = new DispatchHandler(zsl, 15);
        // The null image is skipped. With capacity 2, the third image evicts and closes the oldest
        // one, image 1.
        for (ImageProxy image : new ImageProxy[] {i1, null, i2, i3}) {
            zslListener.onImageAvailable(() -> image);
        }
        // A reader that throws IllegalStateException is tolerated and leaves the buffer unchanged.
        zslListener.onImageAvailable(() -> {
            throw new IllegalStateException("closed reader");
        });
        assertEquals(2, zsl.imageBuffer.size());
        assertEquals(List.of(1), closed);

        List<ImageProxy> seen = new ArrayList<>();
        FrameCounter counter = new FrameCounter(seen::add);
        // Each available image increments frameCount and is passed on to the consumer in order.
        new DispatchHandler(counter, 0).onImageAvailable(() -> i2);
        new DispatchHandler(counter, 0).onImageAvailable(() -> i3);
        assertEquals(2, counter.frameCount);
        assertEquals(List.of(i2, i3), seen);
    }

    @Test
    public void functionKindsMapTheirInput() throws Exception {
        // A LongFunction target maps the long through transform, and a ValueMapper target returns
        // its future from apply.
        assertEquals("t=42", new DispatchHandler((LongFunction<String>) v -> "t=" + v, 4).transform(42L));
        assertEquals("x!", new DispatchHandler((mapping.ValueMapper) v -> Futures.immediateFuture(v + "!"), 1).apply("x").get());
    }
}

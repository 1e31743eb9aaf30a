/*
 * Routes many unrelated callbacks through one class, where the integer kind picks which branch
 * each interface method runs and target is cast to whatever object that branch needs. The
 * callbacks cover committing IME content into an editable input connection, encoding session
 * events to UTF-8 bytes, building component instances from a container, handling new camera
 * images, unpacking key event results, and binding completers to camera, audio and data tasks.
 * Each method reads only the two final fields, so a handler's behaviour is fixed once it is
 * constructed. A wrong pairing of kind and target shows up as a ClassCastException when the
 * callback runs.
 */
package app.dispatch;

import impl.CaptureSubmitter;
import impl.ImageAvailableListener;
import impl.ImageReaderProxy;
import impl.ReleasableResource;
import impl.ResourceRegistry;

import plugin.DataFetcher;
import plugin.KeyEventResultReceiver;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import tasks.CallbackTask;
import java.util.function.LongFunction;

import compat.ContentInfoBuilderApi31;

import sessions.SessionEvent;
import sessions.SessionEventEncoder;
import sessions.SessionEventTransport;
import sessions.SessionEventType;

import inputmethod.InputContentHolder;

import com.google.common.util.concurrent.MoreExecutors;
import app.camera.util.w3_2;
import app.camera.util.Futures;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import widget.EditableInputConnection;

import org.json.JSONException;
import org.json.JSONObject;

import capture.AePrecaptureController;
import capture.CaptureCallbackRegistry;
import capture.PostCaptureController;
import capture.RepeatingCapture;
import capture.RequestCompleter;
import capture.ResultWaiter;
import capture.StillCaptureRequest;
import capture.ZslController;

import view.ContentCommitter;
import view.ContentInfoBuilder;
import view.ContentInfoBuilderCompat;

import options.AppOptions;

import core.CameraShutdownHandler;
import core.FrameCounter;
import core.ImageProxy;

import components.ComponentContainer;
import components.ComponentDependency;
import components.ComponentRegistrar;

import deps.Provider;
import deps.SessionDependencies;

import futures.ImmediateFutures;
import futures.Transformer;

import audio.AudioSourceHolder;
import runnables.ExecutorTask;
import mapping.ValueMapper;
import androidx.lifecycle.LifecycleObserver;
import disposal.Disposable;
import app.callback.ReleaseRunnable;
import timeout.TimeoutFuture;
import config.DelayConfig;
import results.ResultListener;
import com.google.common.util.concurrent.ListenableFuture;
import completion.Completer;
import completion.CompleterResolver;
import completion.ResolvableFuture;
import inputinfo.InputContentInfoCompat;
import deferred.DeferredProvider;
import shutdown.ResourceFutureFactory;

/**
 * Shared callback object; {@code kind} selects which behaviour each callback method runs for {@code target}.
 */
public final class DispatchHandler implements Transformer, ComponentRegistrar, CompleterResolver, ResultListener, LifecycleObserver, ImageAvailableListener, Disposable {

    /**
     * Picks the branch in every switch below; any value that no case names falls through to that
     * method's default branch.
     */
    public final int kind;
    /**
     * Cast to a different type in each branch, so it must match what the kind expects for every
     * callback this handler is registered for.
     */
    public final Object target;

    public DispatchHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * On API 25 and above, bit 1 of flags asks for read permission on the content first. If that
     * request throws, the method returns false before anything is committed. The content info is
     * then wrapped as a single-item ClipData with source 2 and handed to the target connection.
     */
    public boolean commitContent(InputContentHolder inputContentHolder, int flags, Bundle bundle) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                ((InputContentInfoCompat) inputContentHolder.impl).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) ((InputContentInfoCompat) inputContentHolder.impl).getInputContentInfo();
            // The caller's bundle is copied rather than changed in place, so adding the
            // content-info extra never alters the caller's object.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        InputContentInfoCompat inputContentInfoCompat = (InputContentInfoCompat) inputContentHolder.impl;
        ClipData clipData = new ClipData(inputContentInfoCompat.getDescription(), new ClipData.Item(inputContentInfoCompat.getContentUri()));
        ContentInfoBuilder contentInfoCompatBuilder;
        // API 31 and above use the platform-backed builder; older levels fill the compat builder's
        // fields directly, with the same clip and source value on both paths.
        if (sdkInt >= 31) {
            contentInfoCompatBuilder = new ContentInfoBuilderApi31(clipData, 2);
        } else {
            ContentInfoBuilderCompat builderCompat = new ContentInfoBuilderCompat();
            contentInfoCompatBuilder = builderCompat;
            builderCompat.clip = clipData;
            builderCompat.source = 2;
        }
        InputContentInfoCompat inputContentInfoCompat2 = (InputContentInfoCompat) inputContentHolder.impl;
        contentInfoCompatBuilder.setLinkUri(inputContentInfoCompat2.getLinkUri());
        contentInfoCompatBuilder.setExtras(bundle);
        // A null result from the commit means nothing was left over, which this method reports as
        // success. Any non-null remainder returns false.
        if (ContentCommitter.commit((EditableInputConnection) this.target, contentInfoCompatBuilder.build()) == null) {
            return true;
        }
        return false;
    }

    @Override
    public Object transform(Object obj) {
        // Kind 4 unboxes the input to a primitive long and applies the target function. Every
        // other kind treats the input as a session event and returns its encoded string as UTF-8
        // bytes.
        switch (this.kind) {
            case 4:
                long longValue = (Long) obj;
                return ((LongFunction) this.target).apply(longValue);
            default:
                SessionEvent sessionEvent = (SessionEvent) obj;
                ((SessionEventTransport) this.target).getClass();
                String encoded = SessionEventEncoder.ENCODER.encode(sessionEvent);
                Intrinsics.checkNotNullExpressionValue(encoded, "encode(...)");
                sessionEvent.getClass();
                SessionEventType sessionEventType = SessionEventType.SESSION_START;
                Log.d("FirebaseSessions", "Session Event Type: SESSION_START");
                // The encoder's string output is sent as bytes. For example, a four-character
                // ASCII JSON string becomes four bytes.
                byte[] bytes = encoded.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                return bytes;
        }
    }

    @Override
    public Object createComponent(ComponentContainer componentContainer) {
        // Kind 2 builds the session dependencies from the container: the Context, the name from
        // the app options, every registered Provider, a deferred DeferredProvider, and the
        // Executor named by the dependency held in target. Every other kind returns target itself
        // as a prebuilt instance.
        switch (this.kind) {
            case 2:
                return new SessionDependencies((Context) componentContainer.get(Context.class), ((AppOptions) componentContainer.get(AppOptions.class)).getName(), componentContainer.setOf(ComponentDependency.of(Provider.class)), componentContainer.getDeferred(DeferredProvider.class), (Executor) componentContainer.getDependency((ComponentDependency) this.target));
            default:
                return this.target;
        }
    }

    @Override
    public void onImageAvailable(ImageReaderProxy imageReaderProxy) {
        // Kind 15 keeps only the newest image for the ZSL buffer. The default branch counts the
        // frame and passes the reader on.
        switch (this.kind) {
            case 15:
                ZslController zslControlImpl = (ZslController) this.target;
                zslControlImpl.getClass();
                try {
                    ImageProxy imageProxyAcquireLatestImage = imageReaderProxy.acquireLatestImage();
                    // acquireLatestImage can return null when no image is ready; nothing is
                    // enqueued in that case.
                    if (imageProxyAcquireLatestImage != null) {
                        zslControlImpl.imageBuffer.enqueue(imageProxyAcquireLatestImage);
                    }
                    return;
                } catch (IllegalStateException e) {
                    w3_2.a("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.getMessage());
                    return;
                }
            default:
                FrameCounter frameCounter = (FrameCounter) this.target;
                // Only the counter increment happens under the lock; handleImage runs after the
                // lock is released.
                synchronized (frameCounter.lock) {
                    frameCounter.frameCount++;
                }
                frameCounter.handleImage(imageReaderProxy);
                return;
        }
    }

    @Override
    public void onKeyEventResult(Object obj) {
        // A null message, or JSON without a readable boolean "handled", is reported as not
        // handled. In the JSON case the failure is also logged.
        boolean handled = false;
        if (obj != null) {
            try {
                handled = ((JSONObject) obj).getBoolean("handled");
            } catch (JSONException e) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
            }
        }
        ((KeyEventResultReceiver) ((DispatchHandler) this.target).target).onHandled(handled);
    }

    @Override
    public Object resolveCompleter(Completer completer) {
        // Each branch hands the completer to the target object and returns a string tag that names
        // the pending operation.
        switch (this.kind) {
            case 3:
                AudioSourceHolder audioSourceHolder = (AudioSourceHolder) this.target;
                audioSourceHolder.executor.execute(new ExecutorTask(audioSourceHolder, 24, completer));
                return "AudioSource-release";
            case 9:
                AePrecaptureController aePrecaptureController = (AePrecaptureController) this.target;
                aePrecaptureController.control.precaptureListener.setCompleter(completer);
                aePrecaptureController.state.triggered = true;
                return "AePreCapture";
            case 10:
                ((PostCaptureController) this.target).control.postCapture.invoke();
                completer.set(null);
                return "invokePostCaptureFuture";
            case 11:
                StillCaptureRequest stillCaptureRequest = new StillCaptureRequest(0, completer);
                ((CaptureSubmitter) this.target).submit(stillCaptureRequest);
                return "submitStillCapture";
            case 13:
                ((ResultWaiter) this.target).completer = completer;
                return "waitFor3AResult";
            case 14:
                DataFetcher dataFetcher = (DataFetcher) this.target;
                ((Executor) dataFetcher.executor).execute(new CallbackTask(dataFetcher, 20, completer));
                return "FetchData for CameraAvailability";
            case 16:
                RequestCompleter requestCompleter = (RequestCompleter) this.target;
                requestCompleter.completer = completer;
                return "RequestCompleteListener[" + requestCompleter + "]";
            default:
                // Shutdown first cancels the init task, then releases every registered resource.
                // The completer fires only after the registry's release future completes.
                CameraShutdownHandler cameraShutdownHandler = (CameraShutdownHandler) this.target;
                cameraShutdownHandler.initTask.cancel();
                ResourceRegistry resourceRegistry = cameraShutdownHandler.registry;
                ListenableFuture releaseFuture;
                synchronized (resourceRegistry.lock) {
                    // With nothing registered, shutdown reuses any release future already created,
                    // or falls back to an already-finished null future.
                    if (resourceRegistry.resources.isEmpty()) {
                        releaseFuture = resourceRegistry.releaseFuture;
                        if (releaseFuture == null) {
                            releaseFuture = ImmediateFutures.NULL_FUTURE;
                        }
                    } else {
                        ResolvableFuture resolvableFuture = resourceRegistry.releaseFuture;
                        // The release future is created once and stored, so repeated shutdown
                        // calls share it. Each resource is moved to the releasing set, a listener
                        // is attached to its own release, and the map is cleared so no resource is
                        // released twice.
                        if (resolvableFuture == null) {
                            resolvableFuture = Futures.getFuture(new ResourceFutureFactory(resourceRegistry, 4));
                            resourceRegistry.releaseFuture = resolvableFuture;
                        }
                        resourceRegistry.releasing.addAll(resourceRegistry.resources.values());
                        for (ReleasableResource releasableResource : resourceRegistry.resources.values()) {
                            releasableResource.release().addListener(new ReleaseRunnable(resourceRegistry, 15, releasableResource), MoreExecutors.directExecutor());
                        }
                        resourceRegistry.resources.clear();
                        releaseFuture = resolvableFuture;
                    }
                }
                // The completer callback is queued on the shutdown handler's executor once the
                // shared release future finishes.
                releaseFuture.addListener(new CallbackTask(cameraShutdownHandler, 25, completer), cameraShutdownHandler.executor);
                return "CameraX shutdownInternal";
        }
    }

    /**
     * Fixes the kind at 11, so resolveCompleter submits a still-capture request through the
     * captureSubmitter.
     */
    public DispatchHandler(RepeatingCapture repeatingCapture, CaptureSubmitter captureSubmitter) {
        this.kind = 11;
        this.target = captureSubmitter;
    }

    @Override
    public ListenableFuture apply(Object obj) {
        // Kind 1 delegates to the target mapper. Otherwise the boolean decides whether to wait for
        // a 3A result. Both null and false give an already-finished null future.
        switch (this.kind) {
            case 1:
                return (ListenableFuture) ((ValueMapper) this.target).map(obj);
            default:
                Boolean bool = (Boolean) obj;
                RepeatingCapture repeatingCapture = (RepeatingCapture) this.target;
                repeatingCapture.getClass();
                ListenableFuture listenableFuture;
                if (Boolean.TRUE.equals(bool)) {
                    // The timeout is stored in nanoseconds and converted to milliseconds for the
                    // timeout future. For example, 1_500_000_000 ns becomes 1500 ms.
                    long nanos = repeatingCapture.timeoutNanos;
                    DelayConfig delayConfig = new DelayConfig(20);
                    long millis = TimeUnit.NANOSECONDS.toMillis(nanos);
                    ResultWaiter resultWaiter = new ResultWaiter(delayConfig);
                    CaptureCallbackRegistry captureCallbackRegistry = repeatingCapture.callbacks;
                    // The waiter is registered before the future is wrapped, so results that
                    // arrive in the meantime are seen. The callback task runs on the registry's
                    // executor once the waiter's future completes.
                    captureCallbackRegistry.add(resultWaiter);
                    CallbackTask callbackTask = new CallbackTask(captureCallbackRegistry, 19, resultWaiter);
                    ResolvableFuture resolvableFuture = resultWaiter.future;
                    resolvableFuture.delegate.addListener(callbackTask, captureCallbackRegistry.executor);
                    listenableFuture = Futures.getFuture(new TimeoutFuture(2, millis, resolvableFuture, repeatingCapture.executor));
                } else {
                    listenableFuture = ImmediateFutures.NULL_FUTURE;
                }
                return listenableFuture;
        }
    }
}

/*
 * Bundles several unrelated deferred actions into one Runnable: run casts target to the type its
 * kind expects and applies value to it. Kind 0 ends a screen capture with a timeout error, 1
 * records a new state on recorder, 2 resizes bufferedAudioStream's buffer, 3 feeds value to
 * encodedDataStream's source, 4 reports a system UI change over a method channel, 5 forwards value
 * to a listener, and any other kind walks a set of captures. A target of the wrong type for its
 * kind fails with ClassCastException.
 */
package app.capture;

import F.d0_2;

import W.C_2;
import W.E_2;

import com.leisure.pnotes.bridge.ColorPickerCaptureForegroundService;

import d0.w_2;
import d0.y_2;

import app.camera.util.EncoderState;
import app.camera.util.VideoSourceState;
import app.camera.util.w3_2;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Future;

import n2.h0_2;

import s.K0_2;

// kind selects which of the bundled tasks this runnable performs
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;
    
    public DispatchRunnable(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }
    
    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ((ColorPickerCaptureForegroundService) target).finishWithError(value, "capture_timeout", "screen capture timed out");
                break;
            }
            case 1: {
                int state2;
                E_2 recorder = (E_2) target;
                int state = value;
                // Swaps state into recorder.l0 and keeps the old value, so the work below runs
                // only when the state really changed.
                state2 = recorder.l0;
                recorder.l0 = state;
                if (state2 != state) {
                    w3_2.a("Recorder", "Video source has transitioned to state: ".concat(VideoSourceState.name(state)));
                    if (state == 3) {
                        // State 3 with C unset: g0 gets its d flag set, its pending future is
                        // cancelled without interrupting a running task, g0 is dropped, then
                        // v(false) is called. With C set, a0 is raised and a request whose l is
                        // false is passed to s with 4.
                        if (recorder.C == null) {
                            C_2 mutableConfig = recorder.g0;
                            if (mutableConfig != null) {
                                if (!mutableConfig.d) {
                                    mutableConfig.d = true;
                                    Future future = mutableConfig.f;
                                    if (future != null) {
                                        future.cancel(false);
                                        mutableConfig.f = null;
                                    }
                                }
                                recorder.g0 = null;
                            }
                            recorder.v(false);
                        } else {
                            recorder.a0 = true;
                            W.h request = recorder.r;
                            if (request != null && !request.l) {
                                recorder.s(request, 4, null);
                            }
                        }
                    } else if (state == 2) {
                        // E_2.r gets source only if this call actually cancelled Z; a future that
                        // already ran or was cancelled returns false and skips it.
                        Future future = recorder.Z;
                        if (future != null && future.cancel(false)) {
                            y_2 source = recorder.G;
                            if (source != null) {
                                E_2.r(source);
                            }
                        }
                    }
                } else {
                    w3_2.a("Recorder", "Video source transitions to the same state: ".concat(VideoSourceState.name(state)));
                }
                break;
            }
            case 2: {
                int bufferSize2;
                Z.m_2 bufferedAudioStream = (Z.m_2) target;
                int bufferSize = value;
                bufferSize2 = bufferedAudioStream.l;
                if (bufferSize2 != bufferSize) {
                    int packSize = bufferedAudioStream.h;
                    // Integer division rounds down to a whole number of packs: a request of 1000
                    // with h of 6 stores 996. The check above compares the raw request, so asking
                    // for 1000 again while 996 is stored repeats the update and logs 996 to 996;
                    // an h of 0 throws ArithmeticException.
                    int validBufferSize = bufferSize / packSize * packSize;
                    bufferedAudioStream.l = validBufferSize;
                    StringBuilder sb = new StringBuilder("Update buffer size from ");
                    sb.append(bufferSize2);
                    sb.append(" to ");
                    sb.append(validBufferSize);
                    w3_2.a("BufferedAudioStream", sb.toString());
                }
                break;
            }
            case 3: {
                int streamState;
                w_2 encodedDataStream = (w_2) target;
                int data = value;
                if (encodedDataStream.j) {
                    w3_2.j(encodedDataStream.l.a, "Receives input frame after codec is reset.");
                } else {
                    y_2 asyncSurfaceMediaSource = encodedDataStream.l;
                    streamState = EncoderState.ordinal(asyncSurfaceMediaSource.G);
                    // States 1 to 6 queue data on l and call d(), then fall into the return of
                    // states 0, 7 and 8, leaving run without reaching the break; any other ordinal
                    // throws.
                    switch (streamState) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            asyncSurfaceMediaSource.l.offer(data);
                            asyncSurfaceMediaSource.d();
                        case 0:
                        case 7:
                        case 8:
                            return;
                        default:
                            throw new IllegalStateException("Unknown state: ".concat(EncoderState.name(asyncSurfaceMediaSource.G)));
                    }
                }
                break;
            }
            case 4: {
                // Only bit 4 of value is tested: 2 gives 0 and sends TRUE, 6 keeps 4 and sends
                // FALSE. The null callback means no reply is handled.
                int i = 4 & value;
                G5.p_2 platformChannel = ((io.flutter.plugin.platform.d_2) target).b;
                if (i == 0) {
                    h0_2 channelHolder = (h0_2) platformChannel.b;
                    List list = Arrays.asList(new Boolean[]{Boolean.TRUE});
                    ((MethodChannel) channelHolder.b).invokeMethod("SystemChrome.systemUIChange", list, null);
                } else {
                    h0_2 channelHolder2 = (h0_2) platformChannel.b;
                    List list2 = Arrays.asList(new Boolean[]{Boolean.FALSE});
                    ((MethodChannel) channelHolder2.b).invokeMethod("SystemChrome.systemUIChange", list2, null);
                }
                break;
            }
            case 5: {
                int arg = value;
                F.p_2 listener = (F.p_2) target;
                listener.a(arg);
                break;
            }
            default:
                int state2 = value;
                // Every capture in the set is visited in insertion order. For state 5, each one's
                // q list is closed surface by surface while p is locked, only when l() is true and
                // q exists; other states do nothing beyond getClass, which still throws on a null
                // entry.
                for (K0_2 capture : (LinkedHashSet<K0_2>) target) {
                    if (state2 == 5) {
                        synchronized (capture.p) {
                            if (capture.l() && capture.q != null) {
                                capture.k("Close DeferrableSurfaces for CameraDevice error.");
                                for (d0_2 surface : (ArrayList<d0_2>) capture.q) {
                                    surface.a();
                                }
                            }
                        }
                    } else capture.getClass();
                }
        }
    }
}

/*
 * Runs the annotation overlay as a foreground service driven by three intent actions. START
 * answers the PendingSession callbacks exactly once: failure reaches onFailed after a full
 * teardown, and success reaches onReady after the button is shown and the state is published. The
 * floating button calls back through DrawingCoordinator to build the canvas and the pen box.
 * tearDown is the one cleanup path, shared by standby, stop, failures and onDestroy. The static
 * penBoxState carries the pen box across service instances, and finishSession uses the grant kept
 * in ProjectionState.
 */
package com.leisure.pnotes.screenannotation;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import app.annotation.AnnotationPhase;
import app.annotation.AnnotationSessionStore;
import app.annotation.AnnotationState;
import app.annotation.AnnotationStatePublisher;
import app.capture.ResultDispatcher;
import app.capture.SessionFailedCallback;
import app.capture.SessionReadyCallback;
import app.capture.SurfaceHelper;
import app.drawing.PenTool;
import app.launcher.CaptureServiceLauncher;
import app.screenshot.CapturedFrame;
import app.share.ShareHandler;
import com.leisure.pnotes.R;
import drawing.DrawingCoordinator;
import drawing.DrawingToolbarModel;
import overlay.CanvasView;
import overlay.ConfigMenu;
import overlay.DockEdge;
import overlay.FloatingPenBoxState;
import overlay.PenBoxToolState;
import overlay.Toolbar;
import projection.ProjectionState;
import session.PendingSession;

/**
 * The screen annotation session, in the foreground while it lasts. START answers the pending
 * prepareSession, makes the session ACTIVE under its canvas id and shows the floating
 * start-drawing button; a tap on it shows the canvas window and the floating pen box over the
 * screen; ENTER_STANDBY goes back to the button; STOP removes every window and ends the service.
 */
public final class SessionService extends Service implements DrawingCoordinator {
    /**
     * The three actions onStartCommand recognises; any other action, or a null intent, does
     * nothing.
     */
    public static final String ACTION_START = "com.leisure.pnotes.action.SCREEN_ANNOTATION_START";
    public static final String ACTION_ENTER_STANDBY = "com.leisure.pnotes.action.SCREEN_ANNOTATION_ENTER_STANDBY";
    public static final String ACTION_STOP = "com.leisure.pnotes.action.SCREEN_ANNOTATION_STOP";
    /**
     * The int extra of ACTION_START; when it is missing the canvas id is 0.
     */
    public static final String EXTRA_CANVAS_ID = "extra_canvas_id";
    public static final String CHANNEL_ID = "screen_annotation";

    /**
     * The pen box as it was last torn down, for the next time it is shown in this process. It
     * starts collapsed, with the ballpoint selected and no colour chosen.
     */
    public static FloatingPenBoxState penBoxState = new FloatingPenBoxState(new PenBoxToolState("ballpoint", new LinkedHashMap<>()), false, DockEdge.BOTTOM, null, false, null, null);

    /** The canvas window: its view is the CanvasView. */
    public ShareHandler shareHandler;
    /** The floating start-drawing button. */
    public ShareHandler buttonHandler;
    public Toolbar toolbar;
    public ConfigMenu configMenu;
    public int canvasId;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is handled, since onStartCommand can be called without one.
        String action = intent != null ? intent.getAction() : null;
        if (ACTION_START.equals(action)) {
            this.canvasId = intent.getIntExtra(EXTRA_CANVAS_ID, 0);
            SessionReadyCallback onReady;
            SessionFailedCallback onFailed;
            // The pending prepareSession is taken and its slot freed, so it is answered once.
            synchronized (PendingSession.INSTANCE) {
                onReady = PendingSession.onReady;
                onFailed = PendingSession.onFailed;
                // Clearing while still holding the lock means a concurrent reader sees either both
                // callbacks or neither.
                PendingSession.INSTANCE.clear();
            }
            try {
                Notification notification = buildNotification();
                if (Build.VERSION.SDK_INT >= 29) {
                    SurfaceHelper.startSessionForeground(this, notification);
                } else {
                    // Below API 29 the plain startForeground call is used, with no foreground
                    // service type.
                    startForeground(11038, notification);
                }
                showButton();
                // The session's id is what its finished result is reported under.
                AnnotationSessionStore.state.value = new AnnotationState(Integer.valueOf(this.canvasId), AnnotationPhase.ACTIVE, null);
                AnnotationStatePublisher.INSTANCE.publish(AnnotationSessionStore.state);
            } catch (Throwable error) {
                // Removes whatever windows were shown before the failure, and the notification
                // with them, before the failure is reported.
                tearDown(false, true);
                stopSelf();
                if (onFailed != null) {
                    String message = error.getMessage();
                    // A Throwable with no message is reported as "session start failed".
                    onFailed.invoke("session_start_failed", message != null ? message : "session start failed");
                }
                return START_NOT_STICKY;
            }
            // Called outside the try, so an exception thrown by onReady is not turned into a
            // session_start_failed report.
            if (onReady != null) {
                onReady.invoke(Boolean.TRUE);
            }
        } else if (ACTION_ENTER_STANDBY.equals(action)) {
            // Standby removes the canvas and the pen box but keeps the button and the foreground
            // notification.
            tearDown(true, false);
        } else if (ACTION_STOP.equals(action)) {
            // Stopping while the canvas is shown finishes the session with the saved image.
            if (this.shareHandler != null && ProjectionState.resultData != null) {
                finishSession();
                return START_NOT_STICKY;
            }
            tearDown(false, true);
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    /**
     * Renders the canvas to PNG, takes the session's windows off the screen, captures the screen
     * with the kept grant and hands the frame, with the canvas PNG, to
     * ResultDispatcher kind 1, which saves the merged image, publishes COMPLETED and stops the
     * service. A failed capture just stops it.
     */
    public final void finishSession() {
        // Requires the canvas to be shown: shareHandler must be non-null and the view laid out,
        // because a zero width or height makes createBitmap throw.
        View canvasView = (View) this.shareHandler.view;
        Bitmap canvasImage = Bitmap.createBitmap(canvasView.getWidth(), canvasView.getHeight(), Bitmap.Config.ARGB_8888);
        canvasView.draw(new Canvas(canvasImage));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect.
        canvasImage.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The PNG is made before tearDown, because tearDown removes the canvas view and empties
        // shareHandler.
        ResultDispatcher onFrame = new ResultDispatcher(this, 1, png.toByteArray());
        // The session's windows leave the screen first, and a frame taken after that replaces the held first one.
        tearDown(false, false);
        CaptureServiceLauncher.start(this, ProjectionState.resultCode, ProjectionState.resultData, new Rect(), null, true, true,
                payload -> onFrame.invoke(CapturedFrame.fromPayload((Map) payload)),
                (code, message) -> {
                    // On a failed capture nothing is dispatched; the notification is removed and
                    // the service stops.
                    tearDown(false, true);
                    stopSelf();
                    // A Kotlin Function2 must return Unit.
                    return kotlin.Unit.INSTANCE;
                });
    }

    @Override
    public void onDestroy() {
        // Whatever way the service ends, every window is removed and the pen box state is saved.
        tearDown(false, true);
        super.onDestroy();
    }

    public final Notification buildNotification() {
        Notification.Builder builder;
        // Notification channels exist from API 26; below that the builder takes no channel.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Screen annotation", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        return builder.setSmallIcon(R.mipmap.ic_launcher).setContentTitle("Screen annotation").setOngoing(true).build();
    }

    /**
     * Shows the floating start-drawing button, docked where it was last left.
     */
    public final void showButton() {
        // The handler is reused, so a repeated showButton call, as from standby, does not create a
        // second button handler.
        if (this.buttonHandler == null) {
            this.buttonHandler = new ShareHandler(this, (DrawingCoordinator) this);
        }
        this.buttonHandler.showButton();
    }

    /**
     * The button's tap: the button goes, the canvas window covers the screen and the pen box is
     * shown with its saved state, the canvas drawing with the pen box's tool and colours.
     */
    @Override
    public final void onStartDrawingRequested() {
        this.buttonHandler.removeButton();
        // tearDown empties shareHandler, so each drawing pass after standby starts with a new
        // CanvasView.
        if (this.shareHandler == null) {
            ShareHandler canvasHandler = new ShareHandler(this, this);
            canvasHandler.view = new CanvasView(this);
            this.shareHandler = canvasHandler;
        }
        this.shareHandler.refreshButton();
        if (this.toolbar == null) {
            // The pen box is rebuilt from the saved static state, which keeps the tool and colours
            // from the previous pass.
            this.toolbar = new Toolbar(this, new DrawingToolbarModel(this.shareHandler, this), penBoxState);
        }
        this.toolbar.show();
        CanvasView canvasView = (CanvasView) this.shareHandler.view;
        // Each tool is made current before its colour is set, so each colour is applied while its
        // own tool is current; the selected tool is set last, after the loop, so it is the one in
        // use.
        for (Map.Entry<String, Integer> toolColor : this.toolbar.toolModel.toolColors.entrySet()) {
            canvasView.setTool(toolFor(this.shareHandler, toolColor.getKey()));
            canvasView.setStrokeColor(toolColor.getValue());
        }
        canvasView.setTool(toolFor(this.shareHandler, this.toolbar.toolModel.selectedTool));
    }

    /**
     * Removes the settings pop-up, the pen box (keeping its state for next time) and the canvas
     * window. keepButton leaves the session waiting on the floating button, otherwise the button
     * goes too; stopForeground ends the foreground notification.
     */
    public final void tearDown(boolean keepButton, boolean stopForeground) {
        // The pop-up goes first, then the pen box, whose state is saved before it is hidden, then
        // the canvas window.
        if (this.configMenu != null) {
            this.configMenu.dismiss();
            this.configMenu = null;
        }
        if (this.toolbar != null) {
            penBoxState = this.toolbar.saveState();
            this.toolbar.hide();
            this.toolbar = null;
        }
        ShareHandler canvasHandler = this.shareHandler;
        if (canvasHandler != null) {
            View canvasView = (View) canvasHandler.view;
            // A view with no parent was never added, and removeView on an unattached view throws.
            if (canvasView.getParent() != null) {
                ((WindowManager) canvasHandler.state).removeView(canvasView);
            }
            this.shareHandler = null;
        }
        // Keeping the button goes through showButton, which reuses an existing handler.
        if (keepButton) {
            showButton();
        } else if (this.buttonHandler != null) {
            this.buttonHandler.removeButton();
            this.buttonHandler = null;
        }
        // stopForeground removes the notification but does not stop the service; callers that end
        // the session call stopSelf as well.
        if (stopForeground) {
            stopForeground(STOP_FOREGROUND_REMOVE);
        }
    }

    /**
     * The canvas tool for a pen box tool name; the lasso follows the selection mode the canvas
     * holds, and an unknown name draws with the ballpoint.
     */
    public static PenTool toolFor(ShareHandler shareHandler, String name) {
        // A null name throws, because switch on a String dereferences it. For example, "lasso"
        // gives LASSO_RECT only when the canvas selection mode is "rect", and an unlisted name
        // such as "pencil" gives BALLPOINT.
        switch (name) {
            case "ink":
                return PenTool.INK;
            case "mark":
                return PenTool.HIGHLIGHTER;
            case "eraser":
                return PenTool.ERASER;
            case "lasso":
                return "rect".equals(shareHandler.getSelectionMode()) ? PenTool.LASSO_RECT : PenTool.LASSO_PATH;
            default:
                return PenTool.BALLPOINT;
        }
    }
}

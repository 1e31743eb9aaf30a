/*
 * Holds five untyped slots (context, host, state, view, extra) whose meaning changes with the
 * constructor or method that reads them, so each method casts them to the type it needs. One path
 * shares text or files: it clears and refills a cache folder, builds a send intent with a merged
 * MIME type, wraps it in a chooser with a broadcast callback, grants URI access and launches it,
 * from the activity when one is set. Another path shows a round floating button and a selection
 * view as window-manager overlays, with the button docked to a screen edge. The remaining methods
 * assemble configuration objects from the slots, naming every missing slot in one exception, or
 * wire surfaces and output edges together.
 */
package app.share

import F.d0_2
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.util.Range
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import compat.Api28Params
import dev.fluttercommunity.plus.share.SharePlusPendingIntent
import drawing.DrawingCoordinator
import app.camera.util.a3_2
import app.camera.util.q2_2
import app.camera.util.s2_2
import app.camera.util.w3_2
import io.flutter.embedding.android.FlutterActivity
import io.flutter.plugin.common.MessageCodec
import layout.OverlayGeometry
import layout.WindowSpecs
import app.drawing.PenTool
import com.leisure.pnotes.screenannotation.SessionService
import javax.inject.Provider
import overlay.CanvasView
import overlay.CircleOutlineProvider
import overlay.DockSide
import overlay.DockState
import overlay.MenuDragListener
import overlay.OverlayBounds
import overlay.OverlayBoundsSpec
import overlay.OverlayWindowSpec
import s.A0
import z.B_2
import z.q0_2
import java.io.File
import java.io.IOException
import java.util.Objects
import java.util.concurrent.Executor

/**
 * As a Dagger factory, get() reads all five slots as providers; the other methods give the same
 * slots other types.
 */
class ShareHandler : dagger.internal.Factory<Any> {
    /**
     * The overlay and share code read this as a Context, get() as a provider and the builders as a
     * configuration value.
     */
    @JvmField
    var context: Any? = null

    /**
     * getContext() reads this as the activity to prefer; the drawing constructor stores the
     * WindowManager here, and showButton and removeButton read it back.
     */
    @JvmField
    var host: Any? = null

    /**
     * Holds the WindowManager in the selection setup, the DockState for the button, the share
     * result object in share, or the listener made by getOrCreateListener.
     */
    @JvmField
    var state: Any? = null

    /**
     * The overlay currently attached, or null while none is shown; share instead reads it as a
     * Lazy yielding the string passed with each copied file.
     */
    @JvmField
    var view: Any? = null

    /**
     * Holds the button made by the drawing constructor; share reads it as a Lazy giving extra
     * PendingIntent flag bits, and getBounds reads it as a Rect.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Selection setup: the service goes into host and the WindowManager into state, where
     * refreshButton and updateButtonLayout look for it.
     */
    constructor(context: Context, selectionHost: SessionService) {
        this.context = context
        host = selectionHost
        state = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    /**
     * Button setup: the WindowManager goes into host and the built button into extra, which
     * showButton later attaches.
     */
    constructor(context: Context, drawing: DrawingCoordinator) {
        this.context = context
        host = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Bound once, so every click calls onStartDrawingRequested on this coordinator.
        val startDrawing: () -> Unit = drawing::onStartDrawingRequested
        val button = ImageButton(context)
        // Side length in dp; at density 2.75 both width and height become (int)143.0 = 143 px.
        val size = 52f
        button.layoutParams = ViewGroup.LayoutParams(
            (context.resources.displayMetrics.density * size).toInt(),
            (size * context.resources.displayMetrics.density).toInt(),
        )
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.OVAL
        drawable.setColor(Color.WHITE)
        button.background = drawable
        button.setImageResource(2131558400)
        button.scaleType = ImageView.ScaleType.CENTER_CROP
        button.setPadding(0, 0, 0, 0)
        // Clipping to the circle outline keeps the image and its shadow inside the oval
        // background.
        button.outlineProvider = CircleOutlineProvider.INSTANCE
        button.clipToOutline = true
        // Elevation and translationZ are cut to whole pixels first: 10 dp at density 2.75 gives
        // 27.5, used as 27.
        button.elevation = (10 * context.resources.displayMetrics.density).toInt().toFloat()
        button.translationZ = (2 * context.resources.displayMetrics.density).toInt().toFloat()
        button.setOnClickListener { startDrawing() }
        extra = button
    }

    /**
     * Used by the builder paths, where callers fill the slots directly.
     */
    constructor()

    /**
     * Throws IOException when a path lies inside the share folder, when a copy fails, or when an
     * empty paths list is given.
     */
    @Throws(IOException::class)
    fun share(arguments: Map<String, Any?>) {
        // Files from the previous share are removed first; the folder itself is deleted only when
        // it held files, so an empty folder is left in place.
        val shareCacheFolder = getShareDir()
        val files = shareCacheFolder.listFiles()
        if (shareCacheFolder.exists() && files != null && files.isNotEmpty()) {
            for (file in files) {
                file.delete()
            }
            shareCacheFolder.delete()
        }

        val text = arguments["text"] as String?
        val uri = arguments["uri"] as String?
        val subject = arguments["subject"] as String?
        val title = arguments["title"] as String?
        val mPaths = (arguments["paths"] as List<*>?)?.mapNotNull { it as? String }
        val mimeTypes = (arguments["mimeTypes"] as List<*>?)?.mapNotNull { it as? String }
        // Each path maps to the value returned for its copy in the share folder; the list stays
        // null when no paths were given, which selects the text-only branch below.
        var fileUris = mPaths?.map { path ->
            val file = File(path)
            // Canonical paths resolve symlinks and "..", so a path reaching the share folder by
            // another route is still caught; if resolving fails the file counts as outside.
            val isInShareCache = try {
                file.getCanonicalPath().startsWith(getShareDir().getCanonicalPath())
            } catch (e: IOException) {
                false
            }

            // Aborts the whole call, so paths after this one are not copied either.
            if (isInShareCache) {
                throw IOException("Shared file can not be located in '${getShareDir().getCanonicalPath()}'")
            }

            val shareCacheFolder = getShareDir()
            // Recreated here because the clearing step may have deleted it.
            if (!shareCacheFolder.exists()) {
                shareCacheFolder.mkdirs()
            }
            val shareCacheFile = File(shareCacheFolder, file.getName())
            // copyTo does not overwrite, so two paths with the same file name make the second copy
            // throw.
            file.copyTo(shareCacheFile)

            // The value of this call is the lambda's result and becomes the list entry later put
            // into EXTRA_STREAM.
            l0.b_2.d(getContext(), (view as Lazy<*>).value as String, shareCacheFile)
        }

        val intent = Intent()
        // Text share: a uri argument wins over text, and subject and title are added only when not
        // blank.
        if (fileUris == null) {
            intent.setAction(Intent.ACTION_SEND)
            intent.setType("text/plain")
            intent.putExtra(Intent.EXTRA_TEXT, uri ?: text)
            if (subject != null && !subject.isBlank()) {
                intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            }
            if (title != null && !title.isBlank()) {
                intent.putExtra(Intent.EXTRA_TITLE, title)
            }
        } else if (fileUris.isEmpty()) {
            // An empty paths list is an error, unlike an absent one, which falls back to a text
            // share.
            throw IOException("Error sharing files: No files found")
        } else {
            if (fileUris.size == 1) {
                val mimeType = if (mimeTypes != null && mimeTypes.isNotEmpty()) mimeTypes.first() else "*/*"

                intent.setAction(Intent.ACTION_SEND)
                intent.setType(mimeType)
                intent.putExtra(Intent.EXTRA_STREAM, fileUris.first())
            } else {
                intent.setAction(Intent.ACTION_SEND_MULTIPLE)

                // Try casting to a general format if multiple types are shared, else default to "*/*".
                intent.setType(
                    if (mimeTypes != null && mimeTypes.isNotEmpty()) {
                        if (mimeTypes.size == 1) {
                            mimeTypes.first()
                        } else {
                            var commonMimeType = mimeTypes.first()
                            var mixedMainTypes = false
                            for (i in 1..mimeTypes.lastIndex) {
                                if (commonMimeType != mimeTypes[i]) {
                                    if (getMimeMainType(commonMimeType) != getMimeMainType(mimeTypes[i])) {
                                        mixedMainTypes = true
                                        break
                                    }
                                    commonMimeType = getMimeMainType(mimeTypes[i]) + "/*"
                                }
                            }

                            if (mixedMainTypes) {
                                "*/*"
                            } else {
                                commonMimeType
                            }
                        }
                    } else {
                        "*/*"
                    },
                )

                intent.putParcelableArrayListExtra(
                    Intent.EXTRA_STREAM,
                    fileUris as ArrayList<Uri?>?,
                )
            }

            // File shares carry text, subject and title as extras too; the uri argument is not
            // used on this branch.
            if (text != null && !text.isBlank()) {
                intent.putExtra(Intent.EXTRA_TEXT, text)
            }
            if (subject != null && !subject.isBlank()) {
                intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            }
            if (title != null && !title.isBlank()) {
                intent.putExtra(Intent.EXTRA_TITLE, title)
            }
            // Read access attached to the intent reaches the target the user picks from the
            // chooser.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        val ctx: Context = context as Context
        val receiverIntent = Intent(ctx, SharePlusPendingIntent::class.java)
        // The chooser sends the chosen target to SharePlusPendingIntent through this broadcast;
        // FLAG_UPDATE_CURRENT reuses the single request-code-0 entry, and the Lazy in extra adds
        // further flag bits.
        val pendingIntent =
            PendingIntent.getBroadcast(
                ctx,
                0,
                receiverIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or ((extra as Lazy<*>).value as Number).toInt(),
            )
        val chooserIntent = Intent.createChooser(intent, title, pendingIntent.intentSender)

        // Grant every possible chooser target access to the shared files
        if (fileUris != null) {
            // Beyond the read flag on the intent, every resolving package also gets write access
            // to each file.
            for (resolveInfo in getContext().packageManager
                .queryIntentActivities(chooserIntent, PackageManager.MATCH_DEFAULT_ONLY)) {
                val packageName = resolveInfo.activityInfo.packageName
                for (uri in fileUris) {
                    getContext().grantUriPermission(
                        packageName,
                        uri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION,
                    )
                }
            }
        }

        // If we can (Activity is active), start the chooser from the Activity.
        // Else start it from context
        val activity = host as FlutterActivity?
        if (activity != null) {
            // The activity receives this request code in its result callback when the chooser
            // closes.
            activity.startActivityForResult(chooserIntent, 22643)
        } else {
            // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val resultManager = state as i4.b_2
            // Without an activity no share result can be reported, so answer the pending call now
            if (resultManager.b.compareAndSet(false, true)) {
                val pendingResult = resultManager.a
                if (pendingResult != null) {
                    pendingResult.success("dev.fluttercommunity.plus/share/unavailable")
                    resultManager.a = null
                }
            }
            ctx.startActivity(chooserIntent)
        }
    }

    companion object {
        @JvmField
        var counter = 0

        // Returns the main part of the MIME type ("image/jpeg" --> "image"). Defaults to "*"
        @JvmStatic
        fun getMimeMainType(mimeType: String?): String {
            // Cuts at the first slash, so "application/vnd.x+json" gives "application"; null and
            // slash-less strings both give "*".
            val mainMimeType =
                if (mimeType != null && mimeType.contains("/")) {
                    val endIndex = mimeType.indexOf("/")
                    mimeType.substring(0, endIndex)
                } else {
                    "*"
                }

            return mainMimeType
        }

        @JvmStatic
        fun createLayoutParams(spec: OverlayWindowSpec): WindowManager.LayoutParams {
            // Untouchable specs also pass touches through to what lies below; no overlay ever
            // takes focus, so key input stays with the app underneath.
            val flags = if (!spec.touchable) {
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED or
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            } else {
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED or
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            }
            val sdk = Build.VERSION.SDK_INT
            @Suppress("DEPRECATION")
            val type = if (sdk >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                WindowManager.LayoutParams.TYPE_PHONE
            }
            // TRANSLUCENT keeps per-pixel alpha, so the area around the oval stays see-through.
            val params = WindowManager.LayoutParams(spec.width, spec.height, type, flags, PixelFormat.TRANSLUCENT)
            // With TOP|START gravity, x and y are offsets from the top and start edges of the
            // screen.
            params.gravity = Gravity.TOP or Gravity.START
            params.x = spec.positionX
            params.y = spec.positionY
            params.alpha = spec.alpha
            if (sdk >= Build.VERSION_CODES.P) {
                Api28Params.apply(params)
            }
            return params
        }

        @JvmStatic
        fun logError(error: Throwable) {
            Log.e(
                "WebChromeClientImpl",
                error.javaClass.simpleName + ", Message: " + error.message + ", Stacktrace: " +
                    Log.getStackTraceString(error),
            )
        }
    }

    /**
     * Returns null when no region is set; refreshButton passes that on to WindowSpecs, and
     * updateButtonLayout then uses an origin of 0,0.
     */
    fun getBounds(): OverlayBoundsSpec? {
        val rect = extra as Rect?
        return if (rect != null) OverlayBoundsSpec(rect.left, rect.top, rect.right, rect.bottom) else null
    }

    /**
     * The activity in host wins when set, so cache lookups and chooser queries use it; otherwise
     * the plain context is used.
     */
    fun getContext(): Context {
        val activity = host as FlutterActivity?
        return activity ?: context as Context
    }

    /**
     * Adds the selection view as an overlay on the first call and only updates its layout
     * afterwards, since a view with a parent counts as attached; does nothing when no view is set.
     */
    fun refreshButton() {
        val selectionView = view as CanvasView? ?: return

        val params = createLayoutParams(WindowSpecs.forBounds(getBounds(), true))

        val noParent = selectionView.parent == null
        val currentWindowManager = state as WindowManager
        if (noParent) currentWindowManager.addView(selectionView, params) else
            currentWindowManager.updateViewLayout(selectionView, params)
    }

    fun getScreenBounds(): OverlayBounds {
        val windowService = (context as Context).getSystemService(Context.WINDOW_SERVICE)
        val manager = windowService as WindowManager
        // On R and newer the current window's bounds are used as they are, so left and top may be
        // non-zero; older releases use the full real display size anchored at 0,0.
        val rect = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Preferred API for R+ (current window metrics)
            Rect(manager.currentWindowMetrics.bounds)
        } else {
            // Legacy API for older versions
            val metrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            (manager.defaultDisplay.getRealMetrics(metrics))
            Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
        }
        return OverlayBounds(rect.left, rect.top, rect.right, rect.bottom)
    }

    /** Detach button from window manager.  */
    fun removeButton() {
        // Returns at once when no view is set; a view with no parent is simply forgotten.
        val btn = view as ImageButton? ?: return

        val hasParent = btn.parent != null
        if (hasParent) {
            (host as WindowManager).removeView(btn)
        }

        // Cleared even when the view was never attached, so showButton adds the button anew next
        // time.
        view = null
    }

    /**
     * Only an attached view is moved; a detached one is left for refreshButton to add.
     */
    fun updateButtonLayout() {
        val selectionView = view as CanvasView? ?: return

        val isAttached = selectionView.parent != null
        if (!isAttached) return

        val boundsRect = getBounds()
        val left = boundsRect?.left ?: 0
        val top = boundsRect?.top ?: 0

        val sdk = Build.VERSION.SDK_INT
        @Suppress("DEPRECATION")
        val type = if (sdk >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }
        // A 1x1, almost transparent, untouchable window at the region's origin
        val params = WindowManager.LayoutParams(
            1,
            1,
            type,
            (
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED or
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            ),
            PixelFormat.TRANSLUCENT,
        )
        params.gravity = Gravity.TOP or Gravity.START
        // Without a region the window sits at 0,0.
        params.x = left
        params.y = top
        params.alpha = 0.01f
        if (sdk >= Build.VERSION_CODES.P) {
            Api28Params.apply(params)
        }

        val currentWindowManager = state as WindowManager
        currentWindowManager.updateViewLayout(selectionView, params)
    }

    /**
     * The first call docks the button on the right edge, vertically centred; later calls reuse the
     * stored DockState, so the button keeps its dock side and offset.
     */
    fun showButton() {
        val size = (52 * (context as Context).resources.displayMetrics.density).toInt()
        val screenBounds = getScreenBounds()

        var dock = state as DockState?
        if (dock == null) {
            val top = screenBounds.top
            // With screen top 0, bottom 2400 and size 143, the centred offset is (2400 - 0 - 143)
            // / 2 + 0 = 1128 before clampOffset.
            dock = DockState(
                DockSide.RIGHT,
                OverlayGeometry.clampOffset((screenBounds.bottom - top - size) / 2 + top, screenBounds, size),
            )
            state = dock
        }

        val b = extra as ImageButton
        val lp = createLayoutParams(OverlayGeometry.buttonFrame(screenBounds, dock, size, size))

        // A fresh drag listener is set on each call, bound to this handler and the current size.
        b.setOnTouchListener(MenuDragListener(this, size, size))

        val btn = view as ImageButton?
        val currentWindowManager = host as WindowManager
        // If the same button is already attached it is only moved; otherwise any shown view is
        // dropped and this button is added.
        if (btn === b && b.parent != null) {
            currentWindowManager.updateViewLayout(b, lp)
        } else {
            // removeButton clears view, so it has to run before view is set to the new button.
            removeButton()
            currentWindowManager.addView(b, lp)
            view = b
        }
    }

    /**
     * Recomputed on every call from getContext().
     */
    fun getShareDir(): File = File(getContext().cacheDir, "share_plus")

    /**
     * Defaults to "path" when no view or controller exists; the lasso style's first mode keeps
     * "path" and its second gives "rect".
     */
    fun getSelectionMode(): String {
        val selectionView = view as CanvasView?
        var selectionMode = "path"
        if (selectionView != null) {
            val controller = selectionView.controller
            if (controller != null) {
                val mode = controller.styleFor(PenTool.LASSO_PATH).lassoMode
                when (mode.ordinal) {
                    0 -> {}
                    1 -> selectionMode = "rect"
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
        return selectionMode
    }

    /**
     * When view holds no Activity, r is posted to the main looper; the Activity path runs r at
     * once if already on the UI thread.
     */
    fun runOnUiThread2(r: Runnable) {
        val ctx = view as Context?
        if (ctx is Activity) {
            ctx.runOnUiThread(r)
        } else {
            Handler(Looper.getMainLooper()).post(r)
        }
    }

    /**
     * Created on first call and kept in state, so later calls return the same instance.
     */
    fun getOrCreateListener(): MessageCodec {
        if ((state as O4.d_2?) == null) {
            state = O4.d_2(this)
        }
        return state as O4.d_2
    }

    /**
     * Each call asks all five providers again and builds a new result; the slot order sets the
     * constructor argument order.
     */
    override fun get(): Any {
        val executor = (context as Provider<*>).get() as Executor
        val backends = (host as Provider<*>).get() as I1.f_2
        val scheduler = (state as Provider<*>).get() as N1.c_2
        val store = (view as Provider<*>).get() as O1.d_2
        val guard = (extra as Provider<*>).get() as P1.c_2
        return M1.a_2(executor, backends, scheduler, store, guard)
    }

    /**
     * Gathers the name of every absent slot before throwing, so one error lists them all; with
     * only state and view null the message ends " mirrorMode surfaceGroupId".
     */
    fun buildSurfaceConfig(): F.l_2 {
        var missing = if ((context as d0_2?) == null) " surface" else ""
        if ((host as List<*>?) == null) {
            missing += " sharedSurfaces"
        }
        if ((state as Int?) == null) {
            missing += " mirrorMode"
        }
        if ((view as Int?) == null) {
            missing += " surfaceGroupId"
        }
        if ((extra as B_2?) == null) {
            missing += " dynamicRange"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        @Suppress("UNCHECKED_CAST")
        return F.l_2(
            context as d0_2?,
            host as List<d0_2>?,
            state as Int?,
            view as Int?,
            extra as B_2?,
        )
    }

    /**
     * Only bitrate (context) and sampleRate (view) are required; host, state and extra may stay
     * null.
     */
    fun buildBitrateRange(): W.a_2 {
        var missing = if ((context as Range<*>?) == null) " bitrate" else ""
        if ((view as Range<*>?) == null) {
            missing += " sampleRate"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        @Suppress("UNCHECKED_CAST")
        return W.a_2(
            context as Range<Int>?,
            host as Int?,
            state as Int?,
            view as Range<Int>?,
            extra as Int?,
        )
    }

    /**
     * Null slots fail at the casts; after building, -1 in audioSource or audioFormat and zero or
     * negative rates or channel count each add a name, so captureSampleRate 0 and channelCount -2
     * give " captureSampleRate channelCount".
     */
    fun buildAudioConfig(): Z.i_2 {
        var missing = ""
        if ("".isNotEmpty()) {
            throw IllegalStateException("Missing required properties:")
        }
        val audioSource = context as Int
        val captureSampleRate = host as Int
        val encodeSampleRate = state as Int
        val channelCount = view as Int
        val audioFormat = extra as Int
        val settings = Z.i_2(audioSource, captureSampleRate, encodeSampleRate, channelCount, audioFormat)
        if (audioSource == -1) {
            missing = " audioSource"
        }
        if (captureSampleRate <= 0) {
            missing += " captureSampleRate"
        }
        if (encodeSampleRate <= 0) {
            missing += " encodeSampleRate"
        }
        if (channelCount <= 0) {
            missing += " channelCount"
        }
        if (audioFormat == -1) {
            missing += " audioFormat"
        }
        if (missing.isNotEmpty()) {
            throw IllegalArgumentException("Required settings missing or non-positive:$missing")
        }
        return settings
    }

    /**
     * The preview surface is always paired with index 0; a secondary edge, when present, gets a
     * null surface with index 1; the video edge gets index 2 only when output.h has more than one
     * entry.
     */
    fun attachSurfaces() {
        q2_2.a()
        val outInfo = state as A0
        q2_2.a()
        val output = outInfo.e as a_2
        val previewSurface = outInfo.b as q0_2
        val videoSurface = outInfo.c as q0_2?

        Objects.requireNonNull(output.c).a()
        J.j_2.f(Objects.requireNonNull(output.c).e).a(j_2(previewSurface, 0), s2_2.e())

        val secondaryEdge = output.e
        if (secondaryEdge != null) {
            secondaryEdge.a()
            J.j_2.f(secondaryEdge.e).a(j_2(null, 1), s2_2.e())
        }

        if (output.h.size > 1) {
            val videoEdge = output.d
            if (videoEdge != null) {
                videoEdge.a()
                J.j_2.f(videoEdge.e).a(j_2(videoSurface, 2), s2_2.e())
            }
        }
        view as q_2
    }

    /**
     * Builds one transform for the preview node and one for the input node from each output edge's
     * size and the matching half of the entry key; a node is passed only when its edge's c is
     * true.
     */
    fun linkOutputEdge(
        previewNode: F.G_2?,
        inputNodeWithPreview: F.G_2?,
        previewNodeOutputEdge: P.o_2,
        inputNodeOutputEdgeWithPreview: P.o_2,
        entry: Map.Entry<*, *>,
    ) {
        val previewOutEdge = entry.value as P.o_2?
        w3_2.a("DualSurfaceProcessorNode", "     -> outputEdge = $previewOutEdge")

        val previewSize = previewNodeOutputEdge.g.a
        val previewSpec = (entry.key as Q.a_2).a
        val previewTransform = if (previewNodeOutputEdge.c) previewNode else null
        val previewSpec2 = (entry.key as Q.a_2).a
        val previewSpec3 = (entry.key as Q.a_2).a
        val previewEffectInternalTransform =
            z.i_2(previewSize, previewSpec.d, previewTransform, previewSpec2.f, previewSpec3.g)

        val inputSize = inputNodeOutputEdgeWithPreview.g.a
        val inputSpec = (entry.key as Q.a_2).b
        val inputTransform = if (inputNodeOutputEdgeWithPreview.c) inputNodeWithPreview else null
        val inputSpec2 = (entry.key as Q.a_2).b
        val inputSpec3 = (entry.key as Q.a_2).b
        val inputNodeEffectInternalTransform =
            z.i_2(inputSize, inputSpec.d, inputTransform, inputSpec2.f, inputSpec3.g)

        val bufferSpec = (entry.key as Q.a_2).a
        // A null value in the entry fails here with a NullPointerException.
        val edge = previewOutEdge!!
        q2_2.a()
        edge.b()
        // The check runs before the flag is set, so a second link on the same edge throws with
        // this message.
        a3_2.f("Consumer can only be linked once.", !edge.j)
        edge.j = true
        val inputSurface = edge.l
        J.j_2.a(
            J.j_2.j(
                inputSurface.c(),
                P.m_2(edge, inputSurface, bufferSpec.c, previewEffectInternalTransform, inputNodeEffectInternalTransform),
                s2_2.e(),
            ),
            P.q_2(this, 1, edge),
            s2_2.e(),
        )
    }
}

/*
 * Shows a floating overlay window that is either a collapsed 60dp tool icon or an expanded pen box
 * with two action buttons and a row of tool buttons. show() builds the view tree, restores
 * geometry from FloatingPenBoxState and adds one container to the WindowManager. Later moves go
 * through the shared layoutParams, which applyBounds, relayout and the animators change in place
 * and push with updateLayout. Dragging the icon moves it, and releasing near a corner animates it
 * there with moveToCorner. A tap without a drag calls snapToEdge, which expands the pen box docked
 * to the nearest screen edge. One animatorSet field holds the running animation, and saveState
 * copies the fields into a new FloatingPenBoxState.
 */
package overlay

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowInsets
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.leisure.pnotes.R
import drawing.DrawingToolbarModel
import kotlin.math.abs
import kotlin.math.sqrt
import state.ToolModel
import app.camera.util.CameraGeometry
import app.camera.util.OverlayTypes
import overlay.ToolResources.toolBadgeRes
import overlay.ToolResources.toolIconRes
import overlay.ToolResources.toolNames

/**
 * Every field starts from the given state, but nothing is placed on screen until show(). Most
 * other methods return early while rootView or layoutParams is null.
 */
class Toolbar(
    val context: Context,
    @JvmField val host: DrawingToolbarModel,
    state: FloatingPenBoxState,
) {
    /**
     * Used to add, update and remove the container. screenWidth and screenHeight fetch their own
     * WindowManager instead.
     */
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    /**
     * The container added to the window. Child 0 is the pen box and child 1 is the collapsed icon,
     * and several methods find them by these indexes. It is non-null only between show() and
     * hide().
     */
    @JvmField var rootView: FrameLayout? = null
    @JvmField var toolBar: ToolButtonBar? = null
    /**
     * Shared by every positioning method. Each one mutates these params and then calls
     * updateLayout so the window picks up the change.
     */
    var layoutParams: WindowManager.LayoutParams? = null
    /**
     * The one running window or expand animation. Code that starts another animation, or starts a
     * drag, cancels this one first.
     */
    var animatorSet: AnimatorSet? = null
    @JvmField val toolModel = ToolModel(state.toolState)
    /**
     * Chooses which of the two container children is visible. snapToEdge sets it to true.
     */
    var expanded = state.isExpanded
    @JvmField var edge: DockEdge = state.dockEdge
    /**
     * Position along the docked edge: the icon centre's y on LEFT and RIGHT, its x on TOP and
     * BOTTOM. It is passed as is to layoutEdgeRect.
     */
    var edgeOffset: Int? = state.dockAxisCenter
    /**
     * Set together with corner only when an animated moveToCorner finishes, and cleared when a
     * drag starts or the box expands.
     */
    var docked = state.isCornerPinned
    var corner: Corner? = state.pinnedCorner
    /**
     * The last raw touch point, shared by both touch listeners. The icon listener keeps the down
     * point here, and the handle listener advances it as it applies movement.
     */
    var offsetX = 0f
    var offsetY = 0f
    var dragging = false
    /**
     * Read only by show() to restore the window frame. Moving the window later does not update it.
     */
    var savedBounds: AnchorBounds? = state.windowFrame

    fun show() {
        // Prevents adding a second window while one is already attached.
        if (rootView != null) return

        // Rounded white panel whose first child is the handle strip. The tool bar is appended
        // after it, and the handle listener below finds the strip with getChildAt(0).
        val penBoxView = LinearLayout(context).apply {
            this.orientation = 1
            background =
                GradientDrawable().apply { shape = 0; setColor(Color.WHITE); cornerRadius = 20f * context.resources.displayMetrics.density }
            elevation = dp(8).toFloat()
            setPadding(dp(10), 0, dp(10), 0)

            // Handle strip: full width, 14dp tall, holding a centred 32x4dp pill.
            addView(FrameLayout(context).apply {
                layoutParams = LinearLayout.LayoutParams(-1, dp(14))
                addView(View(context).apply {
                    layoutParams = FrameLayout.LayoutParams(dp(32), dp(4)).apply { gravity = 17 }
                    background = GradientDrawable().apply { shape = 0; setColor(Color.parseColor("#9FA3AD")); cornerRadius = 999f * context.resources.displayMetrics.density }
                })
            })
        }
        val bar = ToolButtonBar(context, toolModel).apply {
            listener = ListenerHolder(this@Toolbar)

            // Clears any children ToolButtonBar adds itself, so only the buttons added below are
            // present.
            removeAllViews()

            // Two action buttons come first, told apart only by the index passed to
            // TransferItemAction.
            addView(createToolButton(R.drawable.ic_undo, TransferItemAction(this, 0)))
            addView(createToolButton(R.drawable.ic_retry, TransferItemAction(this, 1)))
            
            // Gap before tools
            addView(View(context).apply {
                layoutParams = LinearLayout.LayoutParams(dp(5), 0)
            })

            // Each tool gets a 30dp-wide, 63dp-tall frame that starts pushed 18dp down. Only the
            // selected tool is raised, by the loop after this one.
            toolNames.forEach { name ->
                val h = dp(30)
                val actualH = dp(63)
                val layout = FrameLayout(context).apply {
                    layoutParams = LinearLayout.LayoutParams(h, actualH).apply {
                        marginStart = dp(1); marginEnd = dp(1)
                    }
                    clipChildren = true
                    clipToPadding = true
                    // Lowered position for unselected tools. The loop below sets the selected
                    // tool's frame back to 0.
                    translationY = 18f * density
                }
                
                val iconSize = dp(30)
                // Shared by the icon and the badge, so the badge lies exactly over the icon at
                // full frame height.
                val imgLp = FrameLayout.LayoutParams(iconSize, -1).apply { 
                    gravity = 49 // TOP | CENTER_HORIZONTAL
                }
                layout.addView(ImageView(context).apply {
                    setImageResource(toolIconRes(name))
                    layoutParams = imgLp
                    scaleType = android.widget.ImageView.ScaleType.FIT_CENTER
                })
                
                // Only tools with a badge resource get a second layer.
                toolBadgeRes(name)?.let { resId ->
                    layout.addView(ImageView(context).apply {
                        setImageResource(resId)
                        layoutParams = imgLp
                        scaleType = android.widget.ImageView.ScaleType.FIT_CENTER
                        // SRC_IN replaces the badge's colour with the tool colour while keeping
                        // the badge's own shape.
                        setColorFilter(uiState.toolColor(name), PorterDuff.Mode.SRC_IN)
                    })
                }
                
                // The click listener gets the tool name. The tag and the toolLayouts map also key
                // the frame by name, which the loop below iterates.
                layout.setOnClickListener(ToolClickListener(name, this))
                layout.tag = name
                toolLayouts[name] = layout
                addView(layout)
            }
            // Runs after every frame exists. It sets each frame's raised or lowered position from
            // the selected tool and tints its icon.
            toolLayouts.forEach { (name, layout) ->
                layout.translationY = if (name == uiState.selectedTool) 0f else 18f * density
                tintIcon(layout, name)
            }
        }

        penBoxView.addView(bar, LinearLayout.LayoutParams(-2, -2))
        toolBar = bar

        // Collapsed form: a 60dp rounded tile holding the current tool's icon. Its touch listener
        // handles both tap and drag.
        val iconSize = dp(60)
        val iconView = FrameLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(iconSize, iconSize)
            background = GradientDrawable().apply { shape = 0; setColor(Color.WHITE); cornerRadius = context.resources.displayMetrics.density * 16f }
            elevation = dp(8).toFloat()
            addView(createIcon())
            setOnTouchListener { _, event ->
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        // A new gesture starts as a tap until it moves past the touch slop.
                        dragging = false
                        offsetX = event.rawX
                        offsetY = event.rawY
                        true
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val slop = ViewConfiguration.get(context).scaledTouchSlop
                        // Either axis can start a drag. With a slop of 24px, moving 30px sideways
                        // starts one even if y is unchanged. Starting a drag stops any corner
                        // animation and unpins the window.
                        if (!dragging && (abs(event.rawX - offsetX) > slop || abs(event.rawY - offsetY) > slop)) {
                            dragging = true
                            animatorSet?.cancel()
                            docked = false
                            corner = null
                        }
                        // Keeps the icon centred under the finger, clamped to the screen by
                        // boundsForTouch.
                        if (dragging) applyBounds(boundsForTouch(event.rawX, event.rawY))
                        true
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        if (!dragging) {
                            // A tap with no drag expands the pen box at the nearest edge.
                            snapToEdge()
                        } else {
                            val params = this@Toolbar.layoutParams
                            // Adding the 12dp padding turns the window origin into the icon's
                            // top-left corner, which is what cornerLookup compares against its
                            // anchors. No nearby corner leaves the window where it was dropped.
                            val target = params?.let { cornerLookup(it.x + dp(12), it.y + dp(12)) }
                            if (target != null) moveToCorner(target, true)
                        }
                        dragging = false
                        true
                    }
                    else -> false
                }
            }
        }

        // Padding of 12dp on every side surrounds both children. The pen box is added first and
        // the icon second, which fixes their indexes 0 and 1.
        val container = FrameLayout(context).apply {
            clipChildren = false
            clipToPadding = false
            setPadding(dp(12), dp(12), dp(12), dp(12))
            addView(penBoxView, FrameLayout.LayoutParams(-2, -2))
            addView(iconView, FrameLayout.LayoutParams(dp(60), dp(60)).apply { gravity = 8388659 })
        }
        // Exactly one of the two children is shown, chosen by expanded.
        penBoxView.visibility = if (expanded) 0 else 8
        iconView.visibility = if (!expanded) 0 else 8

        // The handle strip drags the expanded window by the delta since the last event. The stored
        // point advances by the whole pixels applied, so no delta is counted twice and no fraction
        // is lost.
        penBoxView.getChildAt(0)?.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    offsetX = event.rawX
                    offsetY = event.rawY
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    layoutParams?.let { params ->
                        val dx = (event.rawX - offsetX).toInt()
                        val dy = (event.rawY - offsetY).toInt()
                        params.x += dx
                        params.y += dy
                        offsetX += dx
                        offsetY += dy
                        updateLayout(params)
                    }
                    true
                }
                else -> false
            }
        }

        // Restores the expanded panel's size from the saved frame before it is measured, so the
        // measurement below reflects that size.
        val frame = savedBounds
        if (frame != null && expanded) {
            // Content size is the saved frame minus 24dp of padding. On LEFT and RIGHT the content
            // is rotated, so frame width and height swap. For example, a 100x300 frame with s=24
            // gives content 276x76.
            val s = dp(12) * 2
            // Rotated edges swap the content's width and height
            val size = when (edge) { DockEdge.LEFT, DockEdge.RIGHT -> OverlayContentSize((frame.height - s).coerceAtLeast(1), (frame.width - s).coerceAtLeast(1)); else -> OverlayContentSize((frame.width - s).coerceAtLeast(1), (frame.height - s).coerceAtLeast(1)) }
            layoutView(penBoxView, edge, size.width, size.height)
        }
        // Measures the pen box without constraints to get its natural size. A zero result falls
        // back to 260x75dp, the same defaults as contentWidth and contentHeight.
        penBoxView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0))
        val width = penBoxView.measuredWidth.takeIf { it > 0 } ?: dp(260)
        val height = penBoxView.measuredHeight.takeIf { it > 0 } ?: dp(75)
        val type = OverlayTypes.getOverlayType()
        val insets = systemInsets()
        // Default collapsed position centres the icon window (60dp icon and 12dp padding on each
        // side) horizontally, 200dp above the bottom, with wrap-content size.
        var bounds = AnchorBounds((screenWidth() - dp(60) - dp(12) * 2) / 2, screenHeight() - dp(200), -2, -2)
        if (expanded) {
            // An expanded window uses the saved frame if there is one. Otherwise it computes a
            // rectangle docked to edge at edgeOffset, with 12dp padding inside the insets.
            bounds = savedBounds ?: CameraGeometry.layoutEdgeRect(edge, screenWidth(), screenHeight(), width, height, edgeOffset, dp(12), insets.left, insets.top, insets.right, insets.bottom)
        } else {
            // A collapsed window also prefers the saved frame over the centred default.
            savedBounds?.let { bounds = it }
        }
        // The window's x and y come straight from bounds, so every later change to params.x and
        // params.y moves it.
        val params = WindowManager.LayoutParams(bounds.width, bounds.height, type, 16777992, -3).apply {
            gravity = 8388659
            x = bounds.x
            y = bounds.y
        }
        layoutParams = params
        windowManager.addView(container, params)
        rootView = container
        // Deferred until after the first layout pass, so relayout can read real content sizes
        // instead of the fallbacks.
        container.post { if (expanded) relayout() }
    }

    /**
     * Copies all four values into the shared params and pushes them. Before show() it does
     * nothing.
     */
    fun applyBounds(bounds: AnchorBounds) {
        layoutParams?.let { params ->
            params.width = bounds.width
            params.height = bounds.height
            params.x = bounds.x
            params.y = bounds.y
            updateLayout(params)
        }
    }

    /**
     * Places the window so the icon sits at a fixed corner anchor: 30dp from the side, and 66dp
     * from the top or 33dp from the bottom. For TOP_LEFT the icon lands at (30dp, 66dp) and the
     * window at (18dp, 54dp). These anchors match cornerLookup's, so a corner it finds is reached
     * exactly.
     */
    fun moveToCorner(target: Corner, animated: Boolean) {
        val screenW = screenWidth()
        val screenH = screenHeight()
        val penBoxViewSize = dp(60)
        // Here edge is the 12dp container padding and shadows the dock-edge field.
        val edge = dp(12)
        
        val tx = when (target) {
            Corner.TOP_LEFT, Corner.BOTTOM_LEFT -> dp(30) - edge
            else -> screenW - penBoxViewSize - dp(30) - edge
        }
        val ty = when (target) {
            Corner.TOP_LEFT, Corner.TOP_RIGHT -> dp(66) - edge
            else -> screenH - penBoxViewSize - dp(33) - edge
        }
        // The window shrinks to the icon plus padding, 84dp square.
        val targetW = penBoxViewSize + edge * 2
        val targetH = penBoxViewSize + edge * 2
        
        // The immediate path moves the window but does not set docked or corner.
        if (!animated) {
            layoutParams?.apply {
                width = targetW; height = targetH; x = tx; y = ty; updateLayout(this)
            }
            return
        }
        
        animatorSet?.cancel()
        val params = layoutParams ?: return
        val startX = params.x
        val startY = params.y
        
        // The size changes at once; only x and y are animated.
        params.width = targetW
        params.height = targetH
        
        // Each animator writes one coordinate into the same params and pushes the whole set, so
        // the two updates combine within the 160 ms run.
        val animX = ValueAnimator.ofInt(startX, tx).apply { duration = 160; interpolator = DecelerateInterpolator(); addUpdateListener { updateLayout(params.apply { x = it.animatedValue as Int }) } }
        val animY = ValueAnimator.ofInt(startY, ty).apply { duration = 160; interpolator = DecelerateInterpolator(); addUpdateListener { updateLayout(params.apply { y = it.animatedValue as Int }) } }
        
        animatorSet = AnimatorSet().apply {
            playTogether(animX, animY)
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // Cancelling also fires onAnimationEnd. The identity check records the corner
                    // only for the set still stored in the field, and hide and snapToEdge clear
                    // the field so their cancellations are skipped.
                    if (animatorSet === animation) {
                        params.width = targetW
                        params.height = targetH
                        docked = true
                        corner = target
                        updateLayout(params)
                    }
                }
            })
            start()
        }
    }

    /**
     * Recomputes the expanded window from the current edge, edgeOffset and content size, and
     * re-applies the edge rotation to the content.
     */
    fun relayout() {
        val params = layoutParams ?: return
        val insets = systemInsets()
        val width = contentWidth()
        val height = contentHeight()
        // Uses the same 12dp padding and insets as show(), so a restore and a relayout agree on
        // the frame.
        val bounds = CameraGeometry.layoutEdgeRect(edge, screenWidth(), screenHeight(), width, height, edgeOffset, dp(12), insets.left, insets.top, insets.right, insets.bottom)
        
        params.width = bounds.width
        params.height = bounds.height
        
        val content = rootView?.getChildAt(0)
        if (content != null) {
            layoutView(content, edge, width, height)
        }
        
        params.x = bounds.x
        params.y = bounds.y
        updateLayout(params)
    }

    fun hide() {
        // Cleared before cancelling, so the end callback does not record the corner.
        val running = animatorSet
        animatorSet = null
        running?.cancel()
        // Removes the container only if it is still attached to the window.
        rootView?.takeIf { it.parent != null }?.let { windowManager.removeView(it) }
        // Clearing rootView lets show() run again. Fields such as expanded, edge and docked are
        // kept, while savedBounds still holds the frame given at construction.
        rootView = null
        toolBar = null
    }

    /**
     * windowFrame is null if the window was never shown. The tool colours are copied with toMap.
     */
    fun saveState(): FloatingPenBoxState = FloatingPenBoxState(
        /* toolState = */ PenBoxToolState(toolModel.selectedTool, toolModel.toolColors.toMap()),
        /* isExpanded = */ expanded,
        /* dockEdge = */ edge,
        /* dockAxisCenter = */ edgeOffset,
        /* isCornerPinned = */ docked,
        /* pinnedCorner = */ corner,
        /* windowFrame = */ layoutParams?.let { AnchorBounds(it.x, it.y, it.width, it.height) },
    )

    /**
     * Copies the bar's selection into toolModel before rebuilding the collapsed icon, because
     * createIcon reads toolModel. It does nothing while the window is not shown.
     */
    fun applySelectedTool() {
        val icon = rootView?.getChildAt(1) as? FrameLayout ?: return
        toolBar?.selectedTool?.let { toolModel.selectedTool = it }
        icon.removeAllViews()
        icon.addView(createIcon())
        icon.layoutParams = FrameLayout.LayoutParams(dp(60), dp(60)).apply { gravity = Gravity.TOP or Gravity.START }
        icon.requestLayout()
    }

    /**
     * Docks to the edge nearest the icon centre and expands. With density 3 on a 1080x2400 screen
     * with no insets, a window at (100, 1000) puts the icon centre at (226, 1126). That gives
     * distances of 226, 854, 1126 and 1274, so LEFT is chosen with axis centre 1126.
     */
    fun snapToEdge() {
        val params = layoutParams ?: return
        val insets = systemInsets()
        val size = dp(60)
        val padding = dp(12)
        val targetX = params.x + padding
        val targetY = params.y + padding
        val contentW = contentWidth()
        val contentH = contentHeight()
        val screenW = screenWidth()
        val screenH = screenHeight()
        val halfSize = size / 2
        val centerX = targetX + halfSize
        val centerY = targetY + halfSize
        // Clamped at 0 so a centre past an inset counts as touching that edge.
        val leftDistance = (centerX - insets.left).coerceAtLeast(0)
        val rightDistance = (screenW - insets.right - centerX).coerceAtLeast(0)
        val topDistance = (centerY - insets.top).coerceAtLeast(0)
        val bottomDistance = (screenH - insets.bottom - centerY).coerceAtLeast(0)
        // On a tie, minBy keeps the first pair, so the order is LEFT, RIGHT, TOP, then BOTTOM.
        val targetEdge = listOf(DockEdge.LEFT to leftDistance, DockEdge.RIGHT to rightDistance, DockEdge.TOP to topDistance, DockEdge.BOTTOM to bottomDistance).minBy { it.second }.first
        // Side edges are positioned along the vertical axis, top and bottom along the horizontal one
        val axisCenter = if (targetEdge == DockEdge.LEFT || targetEdge == DockEdge.RIGHT) centerY else centerX
        // Return value is not used
        CameraGeometry.layoutEdgeRect(targetEdge, screenW, screenH, contentW, contentH, axisCenter, 0, insets.left, insets.top, insets.right, insets.bottom)

        edge = targetEdge
        edgeOffset = axisCenter

        val bounds = CameraGeometry.layoutEdgeRect(edge, screenWidth(), screenHeight(), contentW, contentH, edgeOffset, padding, insets.left, insets.top, insets.right, insets.bottom)

        // The old animation is cancelled and the field cleared before the new set is stored.
        // moveToCorner's end callback then sees a different set and does not pin.
        animatorSet?.cancel()
        animatorSet = null
        val content = rootView?.getChildAt(0) ?: return
        val icon = rootView?.getChildAt(1) ?: return

        expanded = true
        docked = false
        corner = null
        // The rotation and scale for the new edge are applied before the window takes its new
        // bounds.
        rootView?.getChildAt(0)?.let { layoutView(it, edge, contentW, contentH) }
        applyBounds(bounds)
        icon.visibility = 8
        content.visibility = 0

        // Scale starts at 0.96 of the edge transform's scaleY and ends at it, so the layoutView
        // scaling survives the animation.
        val transform = CameraGeometry.edgeTransform(edge, contentWidth(), contentHeight())
        content.alpha = 0f
        content.scaleX = 0.96f
        val endScaleY = transform.scaleY
        val startScaleY = 0.96f * endScaleY
        content.scaleY = startScaleY
        val set = AnimatorSet()
        set.playTogether(
            ObjectAnimator.ofFloat(content, "scaleX", 0.96f, 1f),
            ObjectAnimator.ofFloat(content, "scaleY", startScaleY, endScaleY),
            ObjectAnimator.ofFloat(content, "alpha", 0f, 1f),
        )
        set.duration = 140
        set.interpolator = DecelerateInterpolator()
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Clears the field only if no newer animation replaced this one.
                if (animatorSet === set) animatorSet = null
            }
        })
        set.start()
        animatorSet = set
    }

    /**
     * Builds a 15x58dp stack from toolModel's selected tool. FIT_XY stretches both layers to the
     * box, and the badge, if any, is tinted with that tool's colour.
     */
    fun createIcon(): FrameLayout {
        val box = FrameLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(dp(15), dp(58)).apply { gravity = 17 }
        }
        val targetId = toolModel.selectedTool
        val img = ImageView(context).apply { 
            setImageResource(toolIconRes(targetId))
            layoutParams = FrameLayout.LayoutParams(-1, -1)
            scaleType = ImageView.ScaleType.FIT_XY
        }
        box.addView(img)
        
        toolBadgeRes(targetId)?.let { resId ->
            val badge = ImageView(context).apply { 
                setImageResource(resId)
                layoutParams = FrameLayout.LayoutParams(-1, -1)
                scaleType = ImageView.ScaleType.FIT_XY
                setColorFilter(toolModel.toolColor(targetId), PorterDuff.Mode.SRC_IN)
            }
            box.addView(badge)
        }
        return box
    }

    /**
     * Does nothing while the window is not shown. Exceptions from updateViewLayout are caught and
     * dropped, so callers and animators keep running.
     */
    fun updateLayout(params: WindowManager.LayoutParams) {
        val target = rootView ?: return
        try { windowManager.updateViewLayout(target, params) } catch (e: Exception) {}
    }

    /**
     * Returns the corner whose icon anchor lies within 68dp of (x, y), or null. With density 1,
     * the point (40, 70) is 10px from TOP_LEFT's anchor (30, 66), giving TOP_LEFT.
     */
    fun cornerLookup(x: Int, y: Int): Corner? {
        val radius = dp(68)
        val boxSize = dp(60)
        val topMargin = dp(66)
        val bottomMargin = dp(33)
        val sideMargin = dp(30)
        val anchors = mapOf(
            Corner.TOP_LEFT to (sideMargin to topMargin),
            Corner.TOP_RIGHT to (screenWidth() - boxSize - sideMargin to topMargin),
            Corner.BOTTOM_LEFT to (sideMargin to screenHeight() - boxSize - bottomMargin),
            Corner.BOTTOM_RIGHT to (screenWidth() - boxSize - sideMargin to screenHeight() - boxSize - bottomMargin),
        )
        var nearest: Corner? = null
        var nearestDistance = Int.MAX_VALUE
        for ((candidate, anchor) in anchors) {
            val dx = x - anchor.first
            val dy = y - anchor.second
            // The distance is truncated to whole pixels before the comparisons.
            val distance = sqrt((dy * dy + dx * dx).toDouble()).toInt()
            // The strict comparison keeps the earlier corner in mapOf's insertion order on a tie.
            if (distance < radius && distance < nearestDistance) {
                nearestDistance = distance
                nearest = candidate
            }
        }
        return nearest
    }

    /**
     * Truncates toward zero, so at density 2.75 dp(1) is 2.
     */
    fun dp(value: Int): Int = (context.resources.displayMetrics.density * value).toInt()

    /**
     * Prefers the measured width, then the laid-out width, then 260dp when the view is missing or
     * has not been sized.
     */
    fun contentWidth(): Int = rootView?.getChildAt(0)?.let { it.measuredWidth to it.width }
        ?.let { (measured, laid) -> if (measured > 0) measured else if (laid > 0) laid else null }
        ?: dp(260)

    fun contentHeight(): Int = rootView?.getChildAt(0)?.let { it.measuredHeight to it.height }
        ?.let { (measured, laid) -> if (measured > 0) measured else if (laid > 0) laid else null }
        ?: dp(75)

    /**
     * Below API 30 no insets are read and all four are 0. Otherwise bars count even while hidden,
     * because visibility is ignored.
     */
    fun systemInsets(): OverlaySafeInsets {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return OverlaySafeInsets(0, 0, 0, 0)
        val metrics = windowManager.currentWindowMetrics
        val mask = WindowInsets.Type.systemBars() or WindowInsets.Type.displayCutout()
        val insets = metrics.windowInsets.getInsetsIgnoringVisibility(mask)
        return OverlaySafeInsets(insets.left, insets.top, insets.right, insets.bottom)
    }

    /**
     * Centres the 60dp icon on the touch and clamps it inside the insets. With density 1, a
     * 400x800 screen and no insets, a touch at (200, 300) gives the window (158, 258) at 84x84.
     * The limits are minX -12 and maxX 328, so the icon itself can touch both sides.
     */
    fun boundsForTouch(rawX: Float, rawY: Float): AnchorBounds {
        val insets = systemInsets()
        val touchX = rawX.toInt()
        val touchY = rawY.toInt()
        val screenW = screenWidth()
        val screenH = screenHeight()
        val iconSize = dp(60)
        val padding = dp(12)
        val windowSize = padding * 2 + iconSize
        val minX = insets.left - padding
        val minY = insets.top - padding
        // coerceAtLeast keeps maxX at or above minX on very small screens, so coerceIn never gets
        // an empty range.
        val maxX = (screenW - insets.right - iconSize - padding).coerceAtLeast(minX)
        val maxY = (screenH - insets.bottom - iconSize - padding).coerceAtLeast(minY)
        val halfIconSize = iconSize / 2
        return AnchorBounds(
            (touchX - padding - halfIconSize).coerceIn(minX, maxX),
            (touchY - padding - halfIconSize).coerceIn(minY, maxY),
            windowSize,
            windowSize,
        )
    }

    /**
     * From API 30 it uses the current window bounds, and before that the default display's real
     * metrics, including system bars.
     */
    fun screenHeight(): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val rect = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Rect(wm.currentWindowMetrics.bounds)
        else DisplayMetrics().also { wm.defaultDisplay.getRealMetrics(it) }.let { Rect(0, 0, it.widthPixels, it.heightPixels) }
        return rect.height()
    }

    fun screenWidth(): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val rect = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Rect(wm.currentWindowMetrics.bounds)
        else DisplayMetrics().also { wm.defaultDisplay.getRealMetrics(it) }.let { Rect(0, 0, it.widthPixels, it.heightPixels) }
        return rect.width()
    }

    companion object {
        /**
         * Resets rotation and scale before applying the edge transform, so repeated calls do not
         * accumulate. The centre pivot makes the rotation and scale act around the view's middle,
         * and only LEFT and RIGHT rotate.
         */
        @JvmStatic
        fun layoutView(view: View, edge: DockEdge, contentWidth: Int, contentHeight: Int) {
            val transform = CameraGeometry.edgeTransform(edge, contentWidth, contentHeight)
            val layoutWidth = transform.layoutWidth
            val layoutHeight = transform.layoutHeight
            view.layoutParams = FrameLayout.LayoutParams(layoutWidth, layoutHeight)
            view.pivotX = layoutWidth / 2f
            view.pivotY = layoutHeight / 2f
            view.rotation = 0f
            view.scaleX = 1f
            view.scaleY = transform.scaleY
            view.translationX = transform.translationX
            view.translationY = transform.translationY
            when (edge) {
                DockEdge.BOTTOM, DockEdge.TOP -> Unit
                DockEdge.LEFT, DockEdge.RIGHT -> view.rotation = transform.rotationDegrees
            }
            view.requestLayout()
        }
    }
}

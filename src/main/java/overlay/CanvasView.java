/*
 * Renders a touch-driven drawing surface and turns touch events into edits of the strokes,
 * selections and crop rectangle held by an EraserController. Committed strokes are cached in an
 * offscreen bitmap. redrawStrokes rebuilds that cache after a size change, after each gesture end
 * and after each eraser move. onDraw paints the cache plus live overlays: the stroke in progress,
 * a selection frame with handles, a dimmed crop rectangle, the eraser trail and the lasso outline.
 * onTouchEvent runs a down, move, up sequence whose state lives in the controller between events,
 * so a move or up only does work that an earlier down has set up. The public setters change the
 * current tool's ToolConfig through the controller and, for lassos, keep the tool and its lasso
 * mode in step.
 */
package overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import eraser.EraserController;
import eraser.EraserPreview;
import app.drawing.CanvasSnapshot;
import app.drawing.CanvasState;
import app.drawing.EraserMode;
import app.drawing.EraserShape;
import app.drawing.FilledPath;
import app.drawing.LassoMode;
import app.drawing.PenTool;
import app.drawing.Stroke;
import app.drawing.StrokeSample;
import app.drawing.StrokeStyle;
import app.drawing.StrokedPath;
import app.drawing.ToolConfig;
import app.selection.Selection;
import app.selection.SelectionHandle;
import app.selection.SelectionMode;
import app.selection.SelectionOverlayBounds;
import app.selection.SelectionState;
import app.selection.SelectionTransform;
import crop.TransformHandleKind;
import crop.TransformState;
import brush.Brush;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import app.camera.util.CropHandleUtils;
import kotlin.ranges.RangesKt;
import app.camera.util.PathResult;
import app.camera.util.TextUtils;
import app.camera.util.TypefaceFileUtil;
import kotlin.NoWhenBranchMatchedException;
import render.StrokeRenderer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class CanvasView extends View {
    /**
     * Single owner of the editing state that both onDraw and onTouchEvent read and write: tool,
     * per-tool configs, in-progress samples, lasso path, selection, crop geometry, and the
     * CanvasState with its undo history.
     */
    public final EraserController controller;
    public final StrokeRenderer renderer;
    /**
     * Offscreen cache of committed strokes, sized to the view. It is null until the first non-zero
     * onSizeChanged and again after detach; while it is null, drawing and redrawing skip it.
     */
    public Bitmap bitmap;
    /**
     * Canvas that draws into bitmap; it is set and cleared together with bitmap, so both are null
     * or both are non-null.
     */
    public Canvas bitmapCanvas;

    /**
     * The controller and renderer are created eagerly, while the bitmap waits until onSizeChanged
     * reports a positive size.
     */
    public CanvasView(Context context) {
        super(context);
        this.controller = new EraserController();
        this.renderer = new StrokeRenderer(4);
        // A transparent background lets whatever sits behind the view show through areas with no
        // strokes.
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Rebuilds the cache from scratch: it clears every pixel to transparent, then draws each
     * committed stroke in list order with the brush for its tool, so later strokes paint over
     * earlier ones. Only controller.drawing.strokes are drawn; the stroke in progress and all
     * overlays are painted by onDraw. It does nothing while no bitmap exists.
     */
    public final void redrawStrokes() {
        Canvas canvas;
        Bitmap bitmap = this.bitmap;
        if (bitmap == null || (canvas = this.bitmapCanvas) == null) {
            return;
        }
        bitmap.eraseColor(Color.TRANSPARENT);
        List<Stroke> strokes = this.controller.drawing.strokes;
        for (Stroke stroke : strokes) {
            StrokeRenderer.drawStroke(canvas, stroke, EraserController.brushFor(stroke.style.toolKind));
        }
    }

    /**
     * Changes made to the controller's strokes through this reference reach the blitted cache only
     * after redrawStrokes runs.
     */
    public final EraserController getController() {
        return this.controller;
    }

    /**
     * Frees the bitmap's pixel memory when the view leaves the window, and nulls both fields so
     * later redraws and draws skip the cache.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Bitmap bitmap = this.bitmap;
        if (bitmap != null) {
            bitmap.recycle();
        }
        this.bitmap = null;
        this.bitmapCanvas = null;
    }

    /**
     * Paints one frame in fixed layers: strokes, live pen stroke, selection frame, crop dimming,
     * eraser trail, then lasso previews, each drawn over the earlier ones. It only reads
     * controller state and allocates its Paint objects on every call.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        RectF rectF;
        EraserPreview eraserPreview;
        ArrayList<StrokeSample> eraserSamples;
        super.onDraw(canvas);
        SelectionState selectionState = this.controller.selectionState;
        SelectionTransform selectionTransform = selectionState.transform;
        // With no pending selection transform, the cached bitmap already holds every stroke, so
        // one blit suffices. If the bitmap is absent (before sizing), the stroke layer stays
        // empty.
        if (selectionTransform == null) {
            Bitmap bitmap = this.bitmap;
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
            }
        } else {
            // While a selection is being moved, scaled or rotated, the cache would show the
            // selected strokes at their old place. So every stroke is drawn directly instead:
            // unselected ones as stored, selected ones through the transform.
            List<Stroke> strokes = this.controller.drawing.strokes;
            Selection selection = selectionState.selection;
            // A transform without a selection treats no stroke as selected, so all strokes are
            // drawn untouched.
            Set strokeIds = selection != null ? selection.strokeIds : null;
            if (strokeIds == null) {
                strokeIds = SetsKt.emptySet();
            }
            for (Stroke stroke : strokes) {
                boolean selected = strokeIds.contains(stroke.id);
                StrokeStyle style = stroke.style;
                PenTool toolKind = style.toolKind;
                if (!selected) {
                    StrokeRenderer.drawStroke(canvas, stroke, EraserController.brushFor(toolKind));
                    continue;
                }
                List<StrokeSample> samples = stroke.samples;
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(samples, 10));
                for (StrokeSample strokeSample : samples) {
                    // Only x and y pass through the transform; pressure and timestamp are copied
                    // unchanged, so the brush shapes the stroke as before.
                    Pair transformPoint = selectionTransform.transformPoint(strokeSample.x, strokeSample.y);
                    float floatValue = ((Number) transformPoint.getFirst()).floatValue();
                    float floatValue2 = ((Number) transformPoint.getSecond()).floatValue();
                    float pressure = strokeSample.pressure;
                    long timestamp = strokeSample.timestamp;
                    arrayList.add(new StrokeSample(floatValue, floatValue2, pressure, timestamp));
                }
                float strokeWidthScale = selectionTransform.strokeWidthScale;
                // Width scales with the transform but never drops below 1; for example, width 4
                // under scale 0.1 gives 0.4, which is raised to 1. The copy is only drawn, never
                // stored, so the committed stroke stays unchanged until the gesture ends.
                Stroke transformed = Stroke.copy(stroke, 0L, arrayList, StrokeStyle.withStrokeWidth(style, RangesKt.coerceAtLeast(style.strokeWidth * strokeWidthScale, 1.0f)), 1);
                StrokeRenderer.drawStroke(canvas, transformed, EraserController.brushFor(toolKind));
            }
        }
        // The stroke being drawn enters the cache only on touch up, so it is shaped here on every
        // frame from the live samples. Eraser samples are excluded because they are shown as a
        // trail further down.
        if (this.controller.tool != PenTool.ERASER) {
            ArrayList<StrokeSample> samples2 = this.controller.samples;
            if (samples2.size() >= 2) {
                // The preview takes width and color from the tool's config but passes fixed 0.5
                // values for the last three style fields. The committed stroke reads those fields
                // from the config's thinning, smoothing and streamline, so the preview can differ
                // slightly unless the config holds the same values.
                StrokeStyle strokeStyle = new StrokeStyle(this.controller.tool, this.controller.styleFor(this.controller.tool).strokeWidth, this.controller.styleFor(this.controller.tool).color, 0.5f, 0.5f, 0.5f);
                Brush brushFor = EraserController.brushFor(this.controller.tool);
                if (samples2.size() >= 2) {
                    PathResult pathResult2 = brushFor.shapeStroke(samples2, strokeStyle);
                    // shapeStroke yields either a StrokedPath or a FilledPath, and both are drawn
                    // with their own path and paint. Any other result type throws
                    // NoWhenBranchMatchedException.
                    if (pathResult2 instanceof StrokedPath) {
                        StrokedPath strokedPath = (StrokedPath) pathResult2;
                        canvas.drawPath(strokedPath.path, strokedPath.paint);
                    } else {
                        if (!(pathResult2 instanceof FilledPath)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        FilledPath filledPath = (FilledPath) pathResult2;
                        canvas.drawPath(filledPath.path, filledPath.paint);
                    }
                }
            }
        }
        SelectionState selectionState2 = this.controller.selectionState;
        // The frame is hidden while a selection handle is being dragged, and only a selection with
        // bounds gets one. When a transform is still set, the frame follows the transformed
        // bounds.
        if (!selectionState2.handleDragging) {
            Selection selection2 = selectionState2.selection;
            SelectionTransform selectionTransform2 = selectionState2.transform;
            if (selection2 != null) {
                RectF rectF3 = selection2.bounds;
                if (rectF3 != null) {
                    RectF rectF4 = selectionTransform2 != null ? selectionTransform2.transformBounds(rectF3) : rectF3;
                    Paint paint = new Paint();
                    paint.setColor(-13656578);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(8.0f);
                    paint.setAntiAlias(true);
                    canvas.drawRect(rectF4, paint);
                    Paint paint2 = new Paint();
                    paint2.setColor(-13656578);
                    paint2.setStyle(Paint.Style.STROKE);
                    paint2.setStrokeWidth(12.0f);
                    paint2.setStrokeCap(Paint.Cap.ROUND);
                    paint2.setStrokeJoin(Paint.Join.ROUND);
                    paint2.setAntiAlias(true);
                    // Side bars span 20% of their edge (10% on each side of its centre), and
                    // corner bracket arms run 5% of the longer side. For a 400 by 200 frame, the
                    // top and bottom bars are 80 long, the left and right bars 40, and each
                    // bracket arm 20.
                    float width = rectF4.width() * 0.1f;
                    float height = rectF4.height() * 0.1f;
                    float width2 = Math.max(rectF4.width(), rectF4.height()) * 0.05f;
                    // Side handles at the middle of each edge
                    canvas.drawLine(rectF4.centerX() - width, rectF4.top + 1.0f, rectF4.centerX() + width, rectF4.top + 1.0f, paint2);
                    canvas.drawLine(rectF4.centerX() - width, rectF4.bottom - 1.0f, rectF4.centerX() + width, rectF4.bottom - 1.0f, paint2);
                    canvas.drawLine(rectF4.left + 1.0f, rectF4.centerY() - height, rectF4.left + 1.0f, rectF4.centerY() + height, paint2);
                    canvas.drawLine(rectF4.right - 1.0f, rectF4.centerY() - height, rectF4.right - 1.0f, rectF4.centerY() + height, paint2);
                    // Corner brackets
                    canvas.drawLine(rectF4.left + 1.0f, rectF4.top + 1.0f, rectF4.left + 1.0f + width2, rectF4.top + 1.0f, paint2);
                    canvas.drawLine(rectF4.left + 1.0f, rectF4.top + 1.0f, rectF4.left + 1.0f, rectF4.top + 1.0f + width2, paint2);
                    canvas.drawLine(rectF4.right - 1.0f, rectF4.top + 1.0f, rectF4.right - 1.0f - width2, rectF4.top + 1.0f, paint2);
                    canvas.drawLine(rectF4.right - 1.0f, rectF4.top + 1.0f, rectF4.right - 1.0f, rectF4.top + 1.0f + width2, paint2);
                    canvas.drawLine(rectF4.left + 1.0f, rectF4.bottom - 1.0f, rectF4.left + 1.0f + width2, rectF4.bottom - 1.0f, paint2);
                    canvas.drawLine(rectF4.left + 1.0f, rectF4.bottom - 1.0f, rectF4.left + 1.0f, rectF4.bottom - 1.0f - width2, paint2);
                    canvas.drawLine(rectF4.right - 1.0f, rectF4.bottom - 1.0f, rectF4.right - 1.0f - width2, rectF4.bottom - 1.0f, paint2);
                    canvas.drawLine(rectF4.right - 1.0f, rectF4.bottom - 1.0f, rectF4.right - 1.0f, rectF4.bottom - 1.0f - width2, paint2);
                    // The rotate icon is placed by the same computeHandlePoints map that
                    // onTouchEvent hit-tests at down, so the icon and the touch target line up
                    // whenever both receive the same bounds.
                    Map computeHandlePoints = TextUtils.computeHandlePoints(new SelectionOverlayBounds(rectF4.left, rectF4.top, rectF4.right, rectF4.bottom));
                    Pair pair = (Pair) MapsKt.getValue(computeHandlePoints, SelectionHandle.ROTATE);
                    float floatValue2 = ((Number) pair.getFirst()).floatValue();
                    float floatValue3 = ((Number) pair.getSecond()).floatValue();
                    // Rotate handle: filled circle with a circular arrow
                    Paint paint3 = new Paint();
                    paint3.setColor(-2565928);
                    paint3.setStyle(Paint.Style.FILL);
                    paint3.setAntiAlias(true);
                    canvas.drawCircle(floatValue2, floatValue3, 32.0f, paint3);
                    Paint paint4 = new Paint();
                    paint4.setColor(-12763843);
                    paint4.setStyle(Paint.Style.STROKE);
                    paint4.setStrokeWidth(6.0f);
                    paint4.setStrokeCap(Paint.Cap.ROUND);
                    paint4.setStrokeJoin(Paint.Join.ROUND);
                    paint4.setAntiAlias(true);
                    // The arc sweeps 280 of 360 degrees starting at 35 degrees, leaving a gap. The
                    // three-point path adds an arrowhead beside that gap, using the same stroke
                    // paint.
                    canvas.drawArc(new RectF(floatValue2 - 14.4f, floatValue3 - 14.4f, floatValue2 + 14.4f, floatValue3 + 14.4f), 35.0f, 280.0f, false, paint4);
                    Path path = new Path();
                    path.moveTo(floatValue2 + 12.959999f, floatValue3 - 3.6f);
                    path.lineTo(floatValue2 + 12.959999f, floatValue3 - 11.5199995f);
                    path.lineTo(floatValue2 + 5.04f, floatValue3 - 7.92f);
                    canvas.drawPath(path, paint4);
                }
            }
        }
        // geometry.rect is the crop rectangle. While it is set, the whole view outside it is
        // dimmed, whatever the current tool.
        RectF lassoRect = this.controller.geometry.rect;
        int width3 = getWidth();
        int height2 = getHeight();
        if (lassoRect != null) {
            // Dim everything outside the rectangle
            Paint paint5 = new Paint();
            paint5.setColor(-2013265920);
            paint5.setStyle(Paint.Style.FILL);
            Path path2 = new Path();
            path2.addRect(0.0f, 0.0f, width3, height2, Path.Direction.CW);
            Path path3 = new Path();
            path3.addRect(lassoRect, Path.Direction.CW);
            // Subtracting the rectangle from a view-sized path leaves a frame-shaped region, so
            // one fill darkens only the outside and leaves the inside untouched.
            path2.op(path3, Path.Op.DIFFERENCE);
            canvas.drawPath(path2, paint5);
            Paint paint6 = new Paint();
            paint6.setColor(Color.WHITE);
            paint6.setStyle(Paint.Style.STROKE);
            paint6.setStrokeWidth(2.0f);
            canvas.drawRect(lassoRect, paint6);
            Paint paint7 = new Paint();
            paint7.setColor(Color.WHITE);
            paint7.setStyle(Paint.Style.FILL);
            Pair[] corners = new Pair[4];
            corners[0] = new Pair(lassoRect.left, lassoRect.top);
            corners[1] = new Pair(lassoRect.right, lassoRect.top);
            corners[2] = new Pair(lassoRect.left, lassoRect.bottom);
            corners[3] = new Pair(lassoRect.right, lassoRect.bottom);
            for (Pair pair2 : (List<Pair>) ArraysKt.asList(corners)) {
                float floatValue4 = ((Number) pair2.getFirst()).floatValue();
                float floatValue5 = ((Number) pair2.getSecond()).floatValue();
                // Each corner gets a 16 by 16 square centred on it. These squares are only visual;
                // the touch code accepts a corner within 48 in both x and y.
                canvas.drawRect(floatValue4 - 8.0f, floatValue5 - 8.0f, floatValue4 + 8.0f, floatValue5 + 8.0f, paint7);
            }
        }
        // The preview copies the live eraser samples and uses half the eraser's configured width
        // as its radius; for width 40, the ring radius is 20.
        if (this.controller.tool == PenTool.ERASER && !(eraserSamples = this.controller.samples).isEmpty()) {
            List previewSamples = CollectionsKt.toList(eraserSamples);
            eraserPreview = new EraserPreview(previewSamples, this.controller.styleFor(this.controller.tool).strokeWidth / 2.0f, this.controller.styleFor(this.controller.tool).eraserShape);
        } else {
            eraserPreview = null;
        }
        if (eraserPreview != null && !eraserPreview.samples.isEmpty()) {
            Paint paint8 = new Paint();
            paint8.setColor(-2937041);
            paint8.setStyle(Paint.Style.STROKE);
            paint8.setStrokeWidth(3.5f);
            paint8.setStrokeCap(Paint.Cap.ROUND);
            paint8.setStrokeJoin(Paint.Join.ROUND);
            paint8.setAntiAlias(true);
            // The circle shape draws a single ring at the newest sample of the gesture. Other
            // shapes draw a dashed polyline from the first sample, which needs at least two samples.
            if (eraserPreview.shape == EraserShape.CIRCLE) {
                StrokeSample strokeSample2 = (StrokeSample) CollectionsKt.last(eraserPreview.samples);
                canvas.drawCircle(strokeSample2.x, strokeSample2.y, eraserPreview.radius, paint8);
            } else if (eraserPreview.samples.size() >= 2) {
                paint8.setPathEffect(new DashPathEffect(new float[]{8.0f, 8.0f}, 0.0f));
                Path path4 = new Path();
                path4.moveTo(((StrokeSample) CollectionsKt.first(eraserPreview.samples)).x, ((StrokeSample) CollectionsKt.first(eraserPreview.samples)).y);
                for (StrokeSample strokeSample3 : (List<StrokeSample>) CollectionsKt.drop(eraserPreview.samples, 1)) {
                    path4.lineTo(strokeSample3.x, strokeSample3.y);
                }
                canvas.drawPath(path4, paint8);
            }
        }
        // The freehand lasso outline appears once it has at least two samples. It draws
        // controller.path, which onTouchEvent extends with lineTo on each move.
        Path path5 = (this.controller.tool != PenTool.LASSO_PATH || this.controller.lassoSamples.size() < 2) ? null : this.controller.path;
        if (path5 != null) {
            Paint paint9 = new Paint();
            paint9.setColor(-15906911);
            paint9.setStyle(Paint.Style.STROKE);
            paint9.setStrokeWidth(3.5f);
            paint9.setStrokeCap(Paint.Cap.ROUND);
            paint9.setStrokeJoin(Paint.Join.ROUND);
            paint9.setAntiAlias(true);
            paint9.setPathEffect(new DashPathEffect(new float[]{8.0f, 8.0f}, 0.0f));
            canvas.drawPath(path5, paint9);
        }
        ArrayList<StrokeSample> lassoSamples = this.controller.lassoSamples;
        // The rectangle lasso holds exactly two samples: the down point and the latest point. min
        // and max normalise them, so dragging up or left still gives a valid rectangle; for
        // example, (300,50) and (100,200) give left 100, top 50, right 300, bottom 200.
        if (this.controller.tool != PenTool.LASSO_RECT || lassoSamples.size() < 2) {
            rectF = null;
        } else {
            float min = Math.min(lassoSamples.get(0).x, lassoSamples.get(1).x);
            float min2 = Math.min(lassoSamples.get(0).y, lassoSamples.get(1).y);
            float max = Math.max(lassoSamples.get(0).x, lassoSamples.get(1).x);
            rectF = new RectF(min, min2, max, Math.max(lassoSamples.get(0).y, lassoSamples.get(1).y));
        }
        if (rectF != null) {
            Paint paint10 = new Paint();
            paint10.setColor(-15906911);
            paint10.setStyle(Paint.Style.STROKE);
            paint10.setStrokeWidth(3.5f);
            paint10.setStrokeCap(Paint.Cap.ROUND);
            paint10.setStrokeJoin(Paint.Join.ROUND);
            paint10.setAntiAlias(true);
            paint10.setPathEffect(new DashPathEffect(new float[]{8.0f, 8.0f}, 0.0f));
            canvas.drawRect(rectF, paint10);
        }
    }

    /**
     * Replaces the cache with a bitmap of the new size and repaints all committed strokes into it.
     * A zero or negative width or height returns early and keeps the old bitmap. The old bitmap is
     * recycled first because its contents are rebuilt anyway.
     */
    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        if (i <= 0 || i2 <= 0) {
            return;
        }
        Bitmap bitmap = this.bitmap;
        if (bitmap != null) {
            bitmap.recycle();
        }
        Bitmap createBitmap = Bitmap.createBitmap(i, i2, Bitmap.Config.ARGB_8888);
        this.bitmap = createBitmap;
        this.bitmapCanvas = new Canvas(createBitmap);
        redrawStrokes();
    }

    /**
     * Handles one MotionEvent and always returns true, so the view keeps receiving the rest of
     * each gesture. getAction values 0, 1, 2 and 3 are down, up, move and cancel. Cancel is
     * handled exactly like up, and any other value, such as a secondary pointer action, only
     * invalidates.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        boolean notStylus;
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        float pressure = motionEvent.getPressure();
        // Timestamps are microseconds (nanoseconds divided by 1000) from a monotonic clock.
        long nanoTime = System.nanoTime() / 1000;
        int actionIndex = motionEvent.getActionIndex();
        // A negative action index falls back to pointer 0.
        int toolType = motionEvent.getToolType(actionIndex >= 0 ? actionIndex : 0);
        // Tool types 2 and 4 are a stylus tip and a stylus eraser
        if (toolType == 2 || toolType == 4) {
            notStylus = false;
        } else {
            notStylus = true;
        }
        float density = getResources().getDisplayMetrics().density;
        // zoom is the inverse of the display density, floored at 0.001: density 2.0 gives 0.5, and
        // a zero or negative density gives 1. It is reassigned on every event before the
        // controller is called.
        float max = RangesKt.coerceAtLeast(density > 0.0f ? 1.0f / density : 1.0f, 0.001f);
        this.controller.zoom = max;
        int action = motionEvent.getAction();
        SelectionState selectionState = this.controller.selectionState;
        TransformState geometry = this.controller.geometry;
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    int width = getWidth();
                    int height = getHeight();
                    // A move is handled by exactly one of three states, in this priority: an
                    // active crop rectangle, a selection handle drag, then the current drawing
                    // tool.
                    if (geometry.active) {
                        RectF startBounds = geometry.startBounds;
                        if (startBounds != null) {
                            // Offsets are measured from the down point against startBounds, the
                            // rectangle as it was at touch down. Each move therefore recomputes
                            // from that fixed start instead of adding up small steps, so clamping
                            // never accumulates.
                            float downX = x - geometry.downX;
                            float downY = y - geometry.downY;
                            int ordinal = geometry.handle.ordinal();
                            // Ordinal 0 leaves the rectangle as it is. The other branches move
                            // only the edges their handle owns. coerceIn throws when its lower
                            // bound exceeds its upper bound, so the rectangle must fit inside the
                            // view and be at least minSize in each direction.
                            if (ordinal != 0) {
                                RectF rectF2;
                                // Ordinal 1 gives every edge the same offset, clamped so the width
                                // and height are kept. In a 1000-wide view, a 200-wide rectangle
                                // at left 100 dragged +900 stops at left 800, right 1000.
                                if (ordinal == 1) {
                                    // Move the whole rectangle, kept inside the view
                                    rectF2 = new RectF(RangesKt.coerceIn(startBounds.left + downX, 0.0f, width - startBounds.width()), RangesKt.coerceIn(startBounds.top + downY, 0.0f, height - startBounds.height()), RangesKt.coerceIn(startBounds.right + downX, startBounds.width(), width), RangesKt.coerceIn(startBounds.bottom + downY, startBounds.height(), height));
                                } else if (ordinal == 2) {
                                    // Ordinal 2 drags the left and top edges. With startBounds
                                    // (100,100,300,300), minSize 50 and an x offset of +250, left
                                    // becomes min(350, 300-50) = 250, while right and bottom stay
                                    // fixed.
                                    rectF2 = new RectF(RangesKt.coerceIn(startBounds.left + downX, 0.0f, startBounds.right - geometry.minSize), RangesKt.coerceIn(startBounds.top + downY, 0.0f, startBounds.bottom - geometry.minSize), startBounds.right, startBounds.bottom);
                                } else if (ordinal == 3) {
                                    // Ordinal 3 drags top and right; right is kept between left +
                                    // minSize and the view width.
                                    rectF2 = new RectF(startBounds.left, RangesKt.coerceIn(startBounds.top + downY, 0.0f, startBounds.bottom - geometry.minSize), RangesKt.coerceIn(startBounds.right + downX, startBounds.left + geometry.minSize, width), startBounds.bottom);
                                } else if (ordinal == 4) {
                                    // Ordinal 4 drags left and bottom; bottom is kept between top
                                    // + minSize and the view height.
                                    rectF2 = new RectF(RangesKt.coerceIn(startBounds.left + downX, 0.0f, startBounds.right - geometry.minSize), startBounds.top, startBounds.right, RangesKt.coerceIn(startBounds.bottom + downY, geometry.minSize + startBounds.top, height));
                                } else if (ordinal == 5) {
                                    // Ordinal 5 drags right and bottom, each kept at least minSize
                                    // from the opposite edge and inside the view.
                                    rectF2 = new RectF(startBounds.left, startBounds.top, RangesKt.coerceIn(startBounds.right + downX, startBounds.left + geometry.minSize, width), RangesKt.coerceIn(startBounds.bottom + downY, startBounds.top + geometry.minSize, height));
                                } else {
                                    throw new NoWhenBranchMatchedException();
                                }
                                geometry.rect = rectF2;
                            }
                        }
                    } else if (selectionState.handleDragging) {
                        Selection selection3 = selectionState.selection;
                        if (selection3 != null) {
                            RectF bounds2 = selection3.bounds;
                            if (bounds2 != null) {
                                SelectionTransform selectionTransform = selectionState.transform;
                                if (selectionTransform != null) {
                                    SelectionHandle handle = selectionTransform.handle;
                                    if (handle != null) {
                                        // The transform is rebuilt from the anchor stored at down
                                        // (lastAdjustX/Y) to the current point, against the
                                        // untransformed selection bounds. It therefore always
                                        // describes the total change since down, not a single
                                        // step.
                                        selectionState.transform = CropHandleUtils.createCropHandle(handle, this.controller.lastAdjustX, this.controller.lastAdjustY, x, y, bounds2);
                                    }
                                }
                            }
                        }
                    } else {
                        PenTool tool = this.controller.tool;
                        ArrayList<StrokeSample> lassoSamples = this.controller.lassoSamples;
                        // For the freehand lasso, each point extends both the drawn path and the
                        // sample list that the up handler uses for bounds and edge crossing.
                        if (tool == PenTool.LASSO_PATH) {
                            this.controller.path.lineTo(x, y);
                            lassoSamples.add(new StrokeSample(x, y, 1.0f, nanoTime));
                        } else if (tool == PenTool.LASSO_RECT && lassoSamples.size() >= 2) {
                            // For the rectangle lasso, sample 1 is overwritten with the current
                            // point while sample 0 stays at the down point.
                            lassoSamples.set(1, new StrokeSample(x, y, 1.0f, nanoTime));
                        } else {
                            ArrayList<StrokeSample> samples = this.controller.samples;
                            // A sample is appended only when one exists from touch down; once an
                            // up or cancel has cleared the list, stray moves add nothing.
                            StrokeSample strokeSample = (StrokeSample) CollectionsKt.lastOrNull(samples);
                            if (strokeSample != null) {
                                // getEraserRadius works from the previous sample and the raw
                                // pressure. Its result is stored in the sample's third
                                // StrokeSample slot, the one the copying code treats as pressure.
                                float eraserRadius2 = this.controller.getEraserRadius(strokeSample, x, y, pressure, nanoTime, notStylus);
                                samples.add(new StrokeSample(x, y, eraserRadius2, nanoTime));
                                PenTool currentTool = this.controller.tool;
                                if (currentTool == PenTool.ERASER) {
                                    ToolConfig toolConfig = this.controller.styleFor(currentTool);
                                    if (toolConfig.eraserShape == EraserShape.CIRCLE) {
                                        // The circle eraser erases live, testing only the newest
                                        // segment (the last two samples) on each move. The path
                                        // eraser waits until touch up and uses the whole trail.
                                        this.controller.eraseStrokes(CollectionsKt.takeLast(samples, 2));
                                    }
                                }
                            }
                        }
                    }
                    // Erasing may have changed the strokes, so the cache is rebuilt before the
                    // frame is invalidated.
                    if (this.controller.tool == PenTool.ERASER) {
                        redrawStrokes();
                    }
                    invalidate();
                    return true;
                }
                if (action != 3) {
                    invalidate();
                    return true;
                }
            }
            // On up or cancel, a crop gesture just ends: geometry.rect is kept, while the handle
            // and start bounds are dropped so the next down picks a new handle.
            if (geometry.active) {
                geometry.handle = TransformHandleKind.NONE;
                geometry.startBounds = null;
            } else {
                ArrayList<StrokeSample> samples = this.controller.samples;
                List emptyList = CollectionsKt.emptyList();
                // Ending a selection drag bakes the transform into the strokes. The old strokes go
                // into the undo history first; each selected stroke's points and width are then
                // transformed exactly as onDraw previews them. The selection keeps its ids and
                // kind and takes the transformed bounds.
                if (selectionState.handleDragging) {
                    SelectionTransform selectionTransform2 = selectionState.transform;
                    if (selectionTransform2 != null) {
                        Selection selection4 = selectionState.selection;
                        if (selection4 != null) {
                            CanvasState drawing = this.controller.drawing;
                            CanvasSnapshot canvasSnapshot = new CanvasSnapshot(drawing.strokes);
                            // Appending and then taking the last 50 keeps the history bounded:
                            // with 50 entries already present, the oldest is dropped. The
                            // following list field is set to an empty list.
                            this.controller.drawing = CanvasState.copy(drawing, null, CollectionsKt.takeLast(CollectionsKt.plus(drawing.undoHistory, canvasSnapshot), 50), emptyList, 1);
                            List<Stroke> strokes2 = this.controller.drawing.strokes;
                            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(strokes2, 10));
                            Set strokeIds = selection4.strokeIds;
                            for (Stroke stroke2 : strokes2) {
                                if (strokeIds.contains(stroke2.id)) {
                                    List<StrokeSample> samples2 = stroke2.samples;
                                    ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(samples2, 10));
                                    for (StrokeSample strokeSample4 : samples2) {
                                        Pair transformPoint = selectionTransform2.transformPoint(strokeSample4.x, strokeSample4.y);
                                        float floatValue3 = ((Number) transformPoint.getFirst()).floatValue();
                                        float floatValue4 = ((Number) transformPoint.getSecond()).floatValue();
                                        float pressure2 = strokeSample4.pressure;
                                        long timestamp2 = strokeSample4.timestamp;
                                        arrayList3.add(new StrokeSample(floatValue3, floatValue4, pressure2, timestamp2));
                                    }
                                    StrokeStyle style2 = stroke2.style;
                                    float strokeWidthScale = selectionTransform2.strokeWidthScale;
                                    stroke2 = Stroke.copy(stroke2, 0L, arrayList3, StrokeStyle.withStrokeWidth(style2, RangesKt.coerceAtLeast(style2.strokeWidth * strokeWidthScale, 1.0f)), 1);
                                }
                                arrayList2.add(stroke2);
                            }
                            this.controller.drawing = CanvasState.copy(this.controller.drawing, arrayList2, null, null, 6);
                            RectF bounds3 = selection4.bounds;
                            RectF transformBounds = bounds3 != null ? selectionTransform2.transformBounds(bounds3) : null;
                            selectionState.selection = new Selection(strokeIds, transformBounds, selection4.kind);
                            selectionState.transform = null;
                            selectionState.handleDragging = false;
                        }
                    }
                    // These resets run even when the transform or selection was null, so a drag
                    // never outlives its up event. The down sample collected before the drag
                    // started is discarded too.
                    selectionState.handleDragging = false;
                    selectionState.transform = null;
                    samples.clear();
                } else {
                    PenTool currentTool = this.controller.tool;
                    ArrayList<StrokeSample> lassoSamples = this.controller.lassoSamples;
                    // A freehand lasso needs at least three samples to enclose an area. With
                    // fewer, the gesture reaches the last branch, where the lone down sample is
                    // cleared and nothing is selected.
                    if (currentTool == PenTool.LASSO_PATH && lassoSamples.size() >= 3) {
                        Path path = this.controller.path;
                        // Closing the path adds the edge from the last point back to the first, so
                        // pathContains tests the enclosed area.
                        path.close();
                        List<Stroke> strokes3 = this.controller.drawing.strokes;
                        RectF rectF2;
                        if (lassoSamples.isEmpty()) {
                            rectF2 = null;
                        } else {
                            // Bounds start at the float extremes and shrink to the samples' min
                            // and max. For example, samples (10,40), (50,5) and (30,20) give left
                            // 10, top 5, right 50, bottom 40.
                            float f5 = Float.MAX_VALUE;
                            float f6 = -Float.MAX_VALUE;
                            float f7 = Float.MAX_VALUE;
                            float f8 = -Float.MAX_VALUE;
                            for (StrokeSample strokeSample5 : lassoSamples) {
                                float sampleX = strokeSample5.x;
                                if (sampleX < f5) {
                                    f5 = sampleX;
                                }
                                float sampleY = strokeSample5.y;
                                if (sampleY < f7) {
                                    f7 = sampleY;
                                }
                                if (sampleX > f6) {
                                    f6 = sampleX;
                                }
                                if (sampleY > f8) {
                                    f8 = sampleY;
                                }
                            }
                            rectF2 = new RectF(f5, f7, f6, f8);
                        }
                        if (rectF2 == null) {
                            selectionState.selection = null;
                        } else {
                            Set linkedHashSet = new LinkedHashSet();
                            for (Stroke stroke3 : strokes3) {
                                RectF k = SelectionState.strokeBounds(stroke3);
                                if (k == null) {
                                    continue;
                                }
                                // The lasso's bounding box is widened by half the stroke's width
                                // before the cheap overlap test, so strokes whose box misses it
                                // skip the per-point tests. For example, width 10 widens each side
                                // by 5.
                                float strokeWidth = stroke3.style.strokeWidth / 2.0f;
                                if (!RectF.intersects(k, new RectF(rectF2.left - strokeWidth, rectF2.top - strokeWidth, rectF2.right + strokeWidth, rectF2.bottom + strokeWidth))) {
                                    continue;
                                }
                                List<StrokeSample> samples3 = stroke3.samples;
                                boolean hit = false;
                                // Any sample inside the lasso
                                for (StrokeSample strokeSample6 : samples3) {
                                    if (SelectionState.pathContains(path, strokeSample6.x, strokeSample6.y)) {
                                        hit = true;
                                        break;
                                    }
                                }
                                // Any segment midpoint inside the lasso
                                if (!hit) {
                                    int lastIndex = samples3.size() - 1;
                                    for (int i1 = 0; i1 < lastIndex; i1++) {
                                        StrokeSample start = samples3.get(i1);
                                        StrokeSample end = samples3.get(i1 + 1);
                                        if (SelectionState.pathContains(path, (start.x + end.x) / 2.0f, (start.y + end.y) / 2.0f)) {
                                            hit = true;
                                            break;
                                        }
                                    }
                                }
                                // Any stroke segment crossing the lasso outline
                                if (!hit) {
                                    int lastIndex = samples3.size() - 1;
                                    segmentLoop:
                                    for (int i3 = 0; i3 < lastIndex; i3++) {
                                        StrokeSample start = samples3.get(i3);
                                        StrokeSample end = samples3.get(i3 + 1);
                                        // Only edges between consecutive lasso samples are tested
                                        // here, not the closing edge from the last sample to the
                                        // first. The labelled break leaves both loops at the first
                                        // crossing found.
                                        int lassoLastIndex = lassoSamples.size() - 1;
                                        for (int i5 = 0; i5 < lassoLastIndex; i5++) {
                                            StrokeSample lassoStart = lassoSamples.get(i5);
                                            StrokeSample lassoEnd = lassoSamples.get(i5 + 1);
                                            if (TypefaceFileUtil.segmentsIntersect(start.x, start.y, end.x, end.y, lassoStart.x, lassoStart.y, lassoEnd.x, lassoEnd.y)) {
                                                hit = true;
                                                break segmentLoop;
                                            }
                                        }
                                    }
                                }
                                if (hit) {
                                    linkedHashSet.add(stroke3.id);
                                }
                            }
                            // An empty hit set clears the selection instead of storing one with no
                            // strokes. Otherwise the bounds are the union over the hit strokes,
                            // gathered in canvas order.
                            if (linkedHashSet.isEmpty()) {
                                selectionState.selection = null;
                            } else {
                                ArrayList filter = new ArrayList();
                                for (Stroke stroke4 : strokes3) {
                                    if (linkedHashSet.contains(stroke4.id)) {
                                        filter.add(stroke4);
                                    }
                                }
                                selectionState.selection = new Selection(linkedHashSet, SelectionState.unionBounds(filter), SelectionMode.PATH);
                            }
                        }
                        // The lasso path, its samples and the down sample are all reset, so the
                        // next gesture starts empty.
                        path.reset();
                        lassoSamples.clear();
                        samples.clear();
                    } else if (this.controller.tool == PenTool.LASSO_RECT && lassoSamples.size() >= 2) {
                        // The rectangle comes from the two lasso samples, normalised with min and
                        // max exactly as in onDraw's preview.
                        RectF rectF5 = new RectF(Math.min(lassoSamples.get(0).x, lassoSamples.get(1).x), Math.min(lassoSamples.get(0).y, lassoSamples.get(1).y), Math.max(lassoSamples.get(0).x, lassoSamples.get(1).x), Math.max(lassoSamples.get(0).y, lassoSamples.get(1).y));
                        List<Stroke> strokes4 = this.controller.drawing.strokes;
                        Set linkedHashSet2 = new LinkedHashSet();
                        for (Stroke stroke4 : strokes4) {
                            RectF k2 = SelectionState.strokeBounds(stroke4);
                            if (k2 == null) {
                                continue;
                            }
                            // A stroke is selected when its bounds overlap the rectangle. Failing
                            // that, it still counts if any of its samples lies inside; a stroke
                            // without samples is skipped. RectF.contains includes the left and top
                            // edges but excludes the right and bottom ones.
                            if (!RectF.intersects(k2, rectF5)) {
                                List<StrokeSample> samples4 = stroke4.samples;
                                if (samples4.isEmpty()) {
                                    continue;
                                }
                                boolean inside = false;
                                for (StrokeSample next : samples4) {
                                    if (rectF5.contains(next.x, next.y)) {
                                        inside = true;
                                        break;
                                    }
                                }
                                if (!inside) {
                                    continue;
                                }
                            }
                            linkedHashSet2.add(stroke4.id);
                        }
                        if (linkedHashSet2.isEmpty()) {
                            selectionState.selection = null;
                        } else {
                            ArrayList filter2 = new ArrayList();
                            for (Stroke stroke5 : strokes4) {
                                if (linkedHashSet2.contains(stroke5.id)) {
                                    filter2.add(stroke5);
                                }
                            }
                            selectionState.selection = new Selection(linkedHashSet2, SelectionState.unionBounds(filter2), SelectionMode.RECT);
                        }
                        lassoSamples.clear();
                        samples.clear();
                    } else {
                        PenTool tool = this.controller.tool;
                        // On eraser up, the path eraser erases along the whole trail now. Then, if
                        // dirty is set and the strokes differ from the snapshot taken at down,
                        // that snapshot becomes a single undo step. A whole erase gesture thus
                        // undoes at once, and a gesture that changed nothing adds no entry.
                        if (tool == PenTool.ERASER) {
                            ToolConfig eraserConfig = this.controller.styleFor(tool);
                            if (eraserConfig.eraserShape == EraserShape.PATH) {
                                this.controller.eraseStrokes(samples);
                            }
                            if (this.controller.dirty) {
                                CanvasSnapshot canvasSnapshot2 = this.controller.settings;
                                if (canvasSnapshot2 != null) {
                                    List<Stroke> currentStrokes = this.controller.drawing.strokes;
                                    if (!Objects.equals(canvasSnapshot2.strokes, currentStrokes)) {
                                        CanvasState drawing2 = this.controller.drawing;
                                        this.controller.drawing = CanvasState.copy(drawing2, null, CollectionsKt.takeLast(CollectionsKt.plus(drawing2.undoHistory, canvasSnapshot2), 50), emptyList, 1);
                                    }
                                }
                            }
                            // The snapshot is dropped in every case, so a later gesture cannot
                            // push it.
                            this.controller.settings = null;
                            samples.clear();
                        } else if (samples.size() < 2) {
                            samples.clear();
                        } else {
                            PenTool strokeTool = this.controller.tool;
                            ToolConfig toolConfig = this.controller.styleFor(strokeTool);
                            ToolConfig toolConfig2 = this.controller.styleFor(this.controller.tool);
                            ToolConfig toolConfig3 = this.controller.styleFor(this.controller.tool);
                            ToolConfig toolConfig4 = this.controller.styleFor(this.controller.tool);
                            ToolConfig toolConfig5 = this.controller.styleFor(this.controller.tool);
                            // The committed stroke records its tool and all five style values from
                            // the current config, so later config changes do not affect it.
                            StrokeStyle strokeStyle2 = new StrokeStyle(strokeTool, toolConfig.strokeWidth, toolConfig2.color, toolConfig3.thinning, toolConfig4.smoothing, toolConfig5.streamline);
                            // Ids come from a post-incremented counter: the stroke takes the
                            // current nextId and the counter moves on. Selection and transforms
                            // find strokes by this id.
                            long j = this.controller.nextId++;
                            // toList copies the live samples, which are cleared right after.
                            Stroke stroke6 = new Stroke(j, CollectionsKt.toList(samples), strokeStyle2);
                            CanvasState drawing3 = this.controller.drawing;
                            CanvasSnapshot canvasSnapshot3 = new CanvasSnapshot(drawing3.strokes);
                            // The strokes as they were before this stroke are pushed onto the
                            // capped undo history. The new stroke is then appended to the end of
                            // the list, so it paints on top.
                            this.controller.drawing = CanvasState.copy(CanvasState.copy(drawing3, null, CollectionsKt.takeLast(CollectionsKt.plus(drawing3.undoHistory, canvasSnapshot3), 50), emptyList, 1), CollectionsKt.plus(this.controller.drawing.strokes, stroke6), null, null, 6);
                            samples.clear();
                        }
                    }
                }
            }
            // Every up or cancel rebuilds the cache, so committed, erased or baked changes show up
            // in the blit.
            redrawStrokes();
        } else {
            // On down, the sample list restarts at this point, with a radius from getEraserRadius
            // and no previous sample, and dirty is reset for the new gesture. This runs before any
            // mode is chosen, so even a crop or handle drag holds one sample until up.
            ArrayList<StrokeSample> samples = this.controller.samples;
            samples.clear();
            float eraserRadius = this.controller.getEraserRadius(null, x, y, pressure, nanoTime, notStylus);
            samples.add(new StrokeSample(x, y, eraserRadius, nanoTime));
            this.controller.dirty = false;
            if (geometry.active) {
                RectF rectF = geometry.rect;
                if (rectF != null) {
                    // Corners are hit within 48 in x and y and tested in a fixed order. On a
                    // rectangle narrower than 96, a touch near both top corners therefore picks
                    // TOP_LEFT. A touch elsewhere inside means MOVE, and outside means NONE.
                    geometry.handle = Math.abs(x - rectF.left) <= 48.0f && Math.abs(y - rectF.top) <= 48.0f ? TransformHandleKind.TOP_LEFT
                            : Math.abs(x - rectF.right) <= 48.0f && Math.abs(y - rectF.top) <= 48.0f ? TransformHandleKind.TOP_RIGHT
                            : Math.abs(x - rectF.left) <= 48.0f && Math.abs(y - rectF.bottom) <= 48.0f ? TransformHandleKind.BOTTOM_LEFT
                            : Math.abs(x - rectF.right) <= 48.0f && Math.abs(y - rectF.bottom) <= 48.0f ? TransformHandleKind.BOTTOM_RIGHT
                            : rectF.contains(x, y) ? TransformHandleKind.MOVE : TransformHandleKind.NONE;
                    // startBounds is a separate copy, independent of the object in geometry.rect,
                    // so moves always measure against the rectangle at down.
                    geometry.startBounds = new RectF(rectF);
                    geometry.downX = x;
                    geometry.downY = y;
                }
            } else {
                Selection selection = selectionState.selection;
                if (selection != null) {
                    RectF bounds = selection.bounds;
                    if (bounds != null) {
                        SelectionOverlayBounds selectionOverlayBounds = new SelectionOverlayBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
                        Map computeHandlePoints = TextUtils.computeHandlePoints(selectionOverlayBounds);
                        // The eight frame handles are hit-tested in this order within 32 in x and
                        // y, and the first match wins. Only when none matches are the rotate
                        // circle and then the inside of the bounds tried.
                        Iterator it = ArraysKt.asList(new SelectionHandle[]{SelectionHandle.TOP_LEFT, SelectionHandle.TOP, SelectionHandle.TOP_RIGHT,
                                SelectionHandle.RIGHT, SelectionHandle.BOTTOM_RIGHT, SelectionHandle.BOTTOM, SelectionHandle.BOTTOM_LEFT, SelectionHandle.LEFT})
                                .iterator();
                        SelectionHandle selectionHandle = null;
                        while (it.hasNext()) {
                            SelectionHandle selectionHandle2 = (SelectionHandle) it.next();
                            Pair pair = (Pair) MapsKt.getValue(computeHandlePoints, selectionHandle2);
                            if (Math.abs(x - ((Number) pair.getFirst()).floatValue()) <= 32.0f && Math.abs(y - ((Number) pair.getSecond()).floatValue()) <= 32.0f) {
                                selectionHandle = selectionHandle2;
                                break;
                            }
                        }
                        if (selectionHandle == null) {
                            Pair pair2 = (Pair) MapsKt.getValue(computeHandlePoints, SelectionHandle.ROTATE);
                            float dx = x - ((Number) pair2.getFirst()).floatValue();
                            float dy = y - ((Number) pair2.getSecond()).floatValue();
                            // Rotate handle is hit within a radius of 36
                            if (dy * dy + dx * dx <= 1296.0f) {
                                selectionHandle = SelectionHandle.ROTATE;
                            } else if (x >= selectionOverlayBounds.left && x <= selectionOverlayBounds.right && y >= selectionOverlayBounds.top && y <= selectionOverlayBounds.bottom) {
                                selectionHandle = SelectionHandle.MOVE;
                            } else {
                                selectionHandle = SelectionHandle.NONE;
                            }
                        }
                        // Any hit starts a drag. The down point is stored as the anchor for every
                        // later move, a transform from that point to itself is created, and the
                        // method returns early, skipping the tool's own down handling.
                        if (selectionHandle != SelectionHandle.NONE) {
                            this.controller.lastAdjustX = x;
                            this.controller.lastAdjustY = y;
                            selectionState.transform = CropHandleUtils.createCropHandle(selectionHandle, x, y, x, y, selection.bounds);
                            selectionState.handleDragging = true;
                            invalidate();
                            return true;
                        }
                        // A touch outside the selection and its handles drops the selection and
                        // falls through, so the same touch starts the current tool.
                        selectionState.selection = null;
                        selectionState.transform = null;
                        selectionState.handleDragging = false;
                    }
                }
                PenTool tool = this.controller.tool;
                ArrayList<StrokeSample> lassoSamples = this.controller.lassoSamples;
                // Freehand lasso down restarts the path and its sample list at this point.
                if (tool == PenTool.LASSO_PATH) {
                    Path path = this.controller.path;
                    path.reset();
                    lassoSamples.clear();
                    path.moveTo(x, y);
                    lassoSamples.add(new StrokeSample(x, y, 1.0f, nanoTime));
                } else if (tool == PenTool.LASSO_RECT) {
                    // The rectangle lasso stores the down point twice, giving the two-sample
                    // layout that move and up rely on; sample 1 is then replaced on each move.
                    lassoSamples.clear();
                    lassoSamples.add(new StrokeSample(x, y, 1.0f, nanoTime));
                    lassoSamples.add(new StrokeSample(x, y, 1.0f, nanoTime));
                } else if (tool == PenTool.ERASER) {
                    // The eraser keeps a snapshot of the strokes at down so that up can record the
                    // whole gesture as one undo step.
                    List<Stroke> strokes = this.controller.drawing.strokes;
                    this.controller.settings = new CanvasSnapshot(strokes);
                }
            }
        }
        invalidate();
        return true;
    }

    /**
     * Sets the eraser mode on the current tool's config: "pixel" selects PIXEL, and any other
     * string selects WHOLE_STROKE. str must not be null, since str.equals would throw. It changes
     * whichever tool is current, not only the eraser.
     */
    public final void setEraserMode(String str) {
        this.controller.setStyle(ToolConfig.copy(this.controller.styleFor(this.controller.tool), 0.0f, 0, str.equals("pixel") ? EraserMode.PIXEL : EraserMode.WHOLE_STROKE, null, null, 223));
    }

    /**
     * "path" selects EraserShape.PATH, and any other string selects CIRCLE. Like setEraserMode, it
     * edits the current tool's config, and str must not be null.
     */
    public final void setEraserShape(String str) {
        this.controller.setStyle(ToolConfig.copy(this.controller.styleFor(this.controller.tool), 0.0f, 0, null, str.equals("path") ? EraserShape.PATH : EraserShape.CIRCLE, null, 191));
    }

    /**
     * "rect" or "rectangle" select RECTANGLE, and anything else selects PATH. If a lasso tool is
     * active, it is then switched to the tool matching the mode just stored, so the tool and its
     * mode stay in step.
     */
    public final void setLassoMode(String str) {
        this.controller.setStyle(ToolConfig.copy(this.controller.styleFor(this.controller.tool), 0.0f, 0, null, null, !str.equals("rect") && !str.equals("rectangle") ? LassoMode.PATH : LassoMode.RECTANGLE, 127));
        PenTool tool = this.controller.tool;
        if (tool == PenTool.LASSO_PATH || tool == PenTool.LASSO_RECT) {
            EraserController eraserController = this.controller;
            eraserController.tool = eraserController.styleFor(tool).lassoMode == LassoMode.RECTANGLE ? PenTool.LASSO_RECT : PenTool.LASSO_PATH;
        }
    }

    /**
     * Only strokes committed later take the new color; invalidate refreshes the in-progress
     * preview.
     */
    public final void setStrokeColor(int i) {
        this.controller.setStyle(ToolConfig.copy(this.controller.styleFor(this.controller.tool), 0.0f, i, null, null, null, 253));
        invalidate();
    }

    /**
     * Widths below 1 are raised to 1; for example, 0.3 becomes 1. Committed strokes keep the width
     * stored in their own style.
     */
    public final void setStrokeWidth(float f) {
        this.controller.setStyle(ToolConfig.copy(this.controller.styleFor(this.controller.tool), RangesKt.coerceAtLeast(f, 1.0f), 0, null, null, null, 254));
        invalidate();
    }

    /**
     * Switching tools drops any pending eraser snapshot. Choosing a lasso tool writes the matching
     * lasso mode into its config, the reverse of the sync in setLassoMode. In-progress samples are
     * left as they are.
     */
    public final void setTool(PenTool penTool) {
        this.controller.tool = penTool;
        this.controller.settings = null;
        if (penTool == PenTool.LASSO_PATH || penTool == PenTool.LASSO_RECT) {
            EraserController eraserController = this.controller;
            eraserController.setStyle(ToolConfig.copy(eraserController.styleFor(penTool), 0.0f, 0, null, null, penTool == PenTool.LASSO_RECT ? LassoMode.RECTANGLE : LassoMode.PATH, 127));
        }
    }
}

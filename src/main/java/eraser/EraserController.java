/*
 * Keeps the per-tool settings and the stroke list of a drawing, and erases strokes along an eraser
 * trail of samples. eraseStrokes reads the current tool's ToolConfig through styleFor to get the
 * eraser width, mode and shape. It works out which strokes were hit, then swaps in a new
 * CanvasState: strokes that were not hit come first, followed by any surviving pieces, which get
 * fresh ids from nextId. setStyle writes to the same styles map that styleFor reads, so a change
 * applies to every tool whose ToolDefaults key matches. getEraserRadius picks a pressure value
 * from the given sample data and zoom.
 */
package eraser;

import app.drawing.CanvasSnapshot;
import app.drawing.CanvasState;
import app.drawing.EraserMode;
import app.drawing.EraserShape;
import app.drawing.PenTool;
import app.drawing.Stroke;
import app.drawing.StrokeSample;
import app.drawing.StrokeStyle;
import app.drawing.ToolConfig;

import brush.Brush;
import brush.BrushPreset;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import android.graphics.Path;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

import erase.EraseResult;

import hittest.StrokeHitTester;

import crop.TransformState;

import app.camera.util.TypefaceFileUtil;
import app.camera.util.PressureModel;
import app.camera.util.ToolDefaults;
import app.selection.SelectionState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class EraserController {
    public PenTool tool = PenTool.BALLPOINT;
    /**
     * Maps the key returned by ToolDefaults.keyFor to a ToolConfig, so tools that share a key also
     * share one config.
     */
    public final LinkedHashMap styles = new LinkedHashMap();
    /**
     * Replaced as a whole on each erase that changes something; eraseStrokes reads only its
     * strokes list.
     */
    public CanvasState drawing = new CanvasState(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
    /**
     * Passed to PressureModel.fromVelocity in getEraserRadius.
     */
    public float zoom = 1.0f;
    public final ArrayList samples = new ArrayList();
    public final StrokeHitTester intersector = new StrokeHitTester(10);
    public final SelectionState selectionState = new SelectionState();
    public final TransformState geometry = new TransformState();
    public final Path path = new Path();
    public final ArrayList lassoSamples = new ArrayList();
    /**
     * Id for the next piece made by a split; it goes up by one for each piece that is added.
     */
    public long nextId;
    public CanvasSnapshot settings;
    /**
     * Set after an erase changes the drawing; this class never clears it.
     */
    public boolean dirty;
    public float lastAdjustX;
    public float lastAdjustY;

    /**
     * Adds a default config for each PenTool; if two tools map to the same key, putIfAbsent keeps
     * the first tool's default.
     */
    public EraserController() {
        for (PenTool penTool : PenTool.values()) {
            this.styles.putIfAbsent(ToolDefaults.keyFor(penTool), ToolDefaults.defaultConfig(penTool));
        }
    }

    /**
     * Chooses by ordinal: 0 gives PRIMARY, 2 gives ALTERNATE, and 1 or 3 to 5 give DEFAULT. A
     * PenTool with any other ordinal throws.
     */
    public static Brush brushFor(PenTool penTool) {
        Intrinsics.checkNotNullParameter(penTool, "tool");
        int ordinal = penTool.ordinal();
        if (ordinal == 0) {
            return BrushPreset.PRIMARY;
        }
        if (ordinal == 2) {
            return BrushPreset.ALTERNATE;
        }
        if (ordinal == 1 || ordinal == 3 || ordinal == 4 || ordinal == 5) {
            return BrushPreset.DEFAULT;
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Fills a missing key with the tool's default on first lookup, so the result is never a fresh
     * object that is later lost.
     */
    public final ToolConfig styleFor(PenTool penTool) {
        LinkedHashMap styleMap = this.styles;
        PenTool key = ToolDefaults.keyFor(penTool);
        Object obj = styleMap.get(key);
        if (obj == null) {
            obj = ToolDefaults.defaultConfig(penTool);
            styleMap.put(key, obj);
        }
        return (ToolConfig) obj;
    }

    /**
     * Finds the hit strokes and then rebuilds drawing. Mode ordinal 0 splits each hit stroke into
     * its unhit runs, and mode ordinal 1 removes every hit stroke whole.
     */
    public final void eraseStrokes(List eraserSamples) {
        Intrinsics.checkNotNullParameter(eraserSamples, "eraserSamples");
        // At least two samples are needed to form one eraser segment.
        if (eraserSamples.size() < 2) {
            return;
        }
        ToolConfig config = styleFor(this.tool);
        List<Stroke> strokes = this.drawing.strokes;
        // The configured width is a diameter; for example, a width of 20 gives a reach of 10
        // around the trail.
        float eraserRadius = config.strokeWidth / 2.0f;
        this.intersector.getClass();
        Intrinsics.checkNotNullParameter(strokes, "strokes");
        EraserMode eraserMode = config.eraserMode;
        Intrinsics.checkNotNullParameter(eraserMode, "mode");
        EraserShape eraserShape = config.eraserShape;
        Intrinsics.checkNotNullParameter(eraserShape, "shape");
        // Stays empty when the drawing has no strokes, and then the early return below skips any
        // change.
        EraseResult result = new EraseResult(CollectionsKt.emptyList(), SetsKt.emptySet());
        if (eraserSamples.size() >= 2 && !strokes.isEmpty()) {
            int modeOrdinal = eraserMode.ordinal();
            if (modeOrdinal == 0) {
                ArrayList addedStrokes = new ArrayList();
                LinkedHashSet removedIds = new LinkedHashSet();
                for (Stroke stroke : strokes) {
                    ArrayList pieces = null;
                    // With the PATH shape and at least three samples, the trail is treated as a
                    // polygon, and a sample counts as hit when it lies inside it.
                    if (eraserShape == EraserShape.PATH && eraserSamples.size() >= 3) {
                        boolean[] hit = new boolean[stroke.samples.size()];
                        List strokeSamples = stroke.samples;
                        Iterator it = strokeSamples.iterator();
                        boolean anyHit = false;
                        int i = 0;
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            StrokeSample sample = (StrokeSample) it.next();
                            if (TypefaceFileUtil.isPointInPolygon(sample.x, sample.y, eraserSamples)) {
                                hit[i] = true;
                                anyHit = true;
                            }
                            i++;
                        }
                        // A stroke that only crosses the polygon edge with no sample inside it
                        // gets no hit flags, so it comes back as one piece with all its samples
                        // and a new id.
                        if (anyHit || StrokeHitTester.intersectsPath(stroke, eraserSamples)) {
                            pieces = new ArrayList();
                            StrokeStyle style = stroke.style;
                            int size = strokeSamples.size();
                            // A provisional id such as 70001 for stroke 7; it is replaced by a
                            // nextId value when the drawing is rebuilt.
                            long pieceId = (stroke.id * 10000) + 1;
                            int runStart = -1;
                            for (int index = 0; index < size; index++) {
                                if (!hit[index]) {
                                    if (runStart == -1) {
                                        runStart = index;
                                    }
                                } else {
                                    // A hit sample closes the current unhit run, and the run is
                                    // kept only if it has two or more samples. For example, the
                                    // pattern unhit, unhit, hit, unhit, hit, unhit, unhit, unhit
                                    // keeps samples 0–1 and 5–7 and drops the single sample 3.
                                    if (runStart != -1 && runStart < index && strokeSamples.subList(runStart, index).size() >= 2) {
                                        pieces.add(new Stroke(pieceId, new ArrayList(strokeSamples.subList(runStart, index)), style));
                                        pieceId++;
                                    }
                                    runStart = -1;
                                }
                            }
                            // Keeps a final unhit run that reaches the end of the stroke, with the
                            // same two-sample minimum.
                            if (runStart != -1 && runStart < strokeSamples.size() && strokeSamples.subList(runStart, strokeSamples.size()).size() >= 2) {
                                pieces.add(new Stroke(pieceId, new ArrayList(strokeSamples.subList(runStart, strokeSamples.size())), style));
                            }
                        }
                    } else {
                        boolean[] hit = new boolean[stroke.samples.size()];
                        StrokeStyle style = stroke.style;
                        int sampleIndex = 0;
                        boolean anyHit = false;
                        for (Object obj : stroke.samples) {
                            StrokeSample sample = (StrokeSample) obj;
                            // Adds the stroke's own half width at this sample; for example, eraser
                            // radius 10, stroke width 4 and pressure 0.5 give a reach of 11.
                            float reach = eraserRadius + ((sample.pressure * style.strokeWidth) / 2.0f);
                            int segmentCount = eraserSamples.size() - 1;
                            int segment = 0;
                            // Stops at the first trail segment within reach, since one such
                            // segment is enough to mark the sample.
                            while (segment < segmentCount) {
                                float distance = TypefaceFileUtil.distanceToSegment(sample.x, sample.y, ((StrokeSample) eraserSamples.get(segment)).x, ((StrokeSample) eraserSamples.get(segment)).y, ((StrokeSample) eraserSamples.get(segment + 1)).x, ((StrokeSample) eraserSamples.get(segment + 1)).y);
                                if (distance <= reach) {
                                    hit[sampleIndex] = true;
                                    anyHit = true;
                                    break;
                                }
                                segment++;
                            }
                            sampleIndex++;
                        }
                        if (anyHit) {
                            // Stroke segments crossed by the eraser path count as hit at both ends.
                            int lastIndex = stroke.samples.size() - 1;
                            for (int index = 0; index < lastIndex; index++) {
                                // A pair that is already hit at both ends cannot change, so the
                                // crossing test is skipped.
                                if (hit[index] && hit[index + 1]) {
                                    continue;
                                } else {
                                    StrokeSample start = (StrokeSample) stroke.samples.get(index);
                                    StrokeSample end = (StrokeSample) stroke.samples.get(index + 1);
                                    int segmentCount = eraserSamples.size() - 1;
                                    for (int segment = 0; segment < segmentCount; segment++) {
                                        if (TypefaceFileUtil.segmentsIntersect(start.x, start.y, end.x, end.y, ((StrokeSample) eraserSamples.get(segment)).x, ((StrokeSample) eraserSamples.get(segment)).y, ((StrokeSample) eraserSamples.get(segment + 1)).x, ((StrokeSample) eraserSamples.get(segment + 1)).y)) {
                                            hit[index] = true;
                                            hit[index + 1] = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            // Keep each run of at least two samples that were not hit as a new stroke.
                            pieces = new ArrayList();
                            StrokeStyle pieceStyle = stroke.style;
                            int size = stroke.samples.size();
                            long pieceId = (stroke.id * 10000) + 1;
                            int runStart = -1;
                            for (int index = 0; index < size; index++) {
                                if (!hit[index]) {
                                    if (runStart == -1) {
                                        runStart = index;
                                    }
                                } else {
                                    if (runStart != -1 && runStart < index && stroke.samples.subList(runStart, index).size() >= 2) {
                                        pieces.add(new Stroke(pieceId, new ArrayList(stroke.samples.subList(runStart, index)), pieceStyle));
                                        pieceId++;
                                    }
                                    runStart = -1;
                                }
                            }
                            if (runStart != -1 && runStart < stroke.samples.size() && stroke.samples.subList(runStart, stroke.samples.size()).size() >= 2) {
                                pieces.add(new Stroke(pieceId, new ArrayList(stroke.samples.subList(runStart, stroke.samples.size())), pieceStyle));
                            }
                        }
                    }
                    // A null means the stroke was untouched. An empty list means it was wholly
                    // erased, so it is removed and nothing replaces it.
                    if (pieces != null) {
                        if (!pieces.isEmpty()) {
                            removedIds.add(Long.valueOf(stroke.id));
                            addedStrokes.addAll(pieces);
                        } else {
                            removedIds.add(Long.valueOf(stroke.id));
                        }
                    }
                }
                result = new EraseResult(addedStrokes, removedIds);
            } else {
                // Any mode ordinal other than 0 or 1 throws.
                if (modeOrdinal != 1) {
                    throw new NoWhenBranchMatchedException();
                }
                LinkedHashSet removedIds = new LinkedHashSet();
                Iterator strokeIterator = strokes.iterator();
                while (strokeIterator.hasNext()) {
                    Stroke stroke = (Stroke) strokeIterator.next();
                    // Shapes other than PATH, and trails with fewer than three samples, use the
                    // same reach test as the split mode.
                    if (eraserShape != EraserShape.PATH || eraserSamples.size() < 3) {
                        StrokeStyle style = stroke.style;
                        Iterator sampleIterator = stroke.samples.iterator();
                        sampleLoop:
                        while (sampleIterator.hasNext()) {
                            StrokeSample sample = (StrokeSample) sampleIterator.next();
                            int segmentCount = eraserSamples.size() - 1;
                            int segment = 0;
                            while (true) {
                                if (segment >= segmentCount) {
                                    break;
                                }
                                int next = segment + 1;
                                if (TypefaceFileUtil.distanceToSegment(sample.x, sample.y, ((StrokeSample) eraserSamples.get(segment)).x, ((StrokeSample) eraserSamples.get(segment)).y, ((StrokeSample) eraserSamples.get(next)).x, ((StrokeSample) eraserSamples.get(next)).y) <= ((sample.pressure * style.strokeWidth) / 2.0f) + eraserRadius) {
                                    removedIds.add(Long.valueOf(stroke.id));
                                    // One sample within reach removes the whole stroke, so its
                                    // other samples are not checked.
                                    break sampleLoop;
                                }
                                segment = next;
                            }
                        }
                    } else if (StrokeHitTester.intersectsPath(stroke, eraserSamples)) {
                        removedIds.add(Long.valueOf(stroke.id));
                    }
                }
                result = new EraseResult(CollectionsKt.emptyList(), removedIds);
            }
        }
        Collection added = (Collection) result.added;
        Set<Long> erasedIds = (Set) result.removedIds;
        // Leaves drawing and dirty unchanged when nothing was hit.
        if (added.isEmpty() && erasedIds.isEmpty()) {
            return;
        }
        List currentStrokes = this.drawing.strokes;
        ArrayList keptStrokes = new ArrayList();
        // Kept strokes stay in their original order, and the new pieces are appended after all of
        // them.
        for (Object obj : currentStrokes) {
            if (!erasedIds.contains(Long.valueOf(((Stroke) obj).id))) {
                keptStrokes.add(obj);
            }
        }
        ArrayList renumbered = new ArrayList(CollectionsKt.collectionSizeOrDefault(added, 10));
        Iterator addedIterator = added.iterator();
        while (addedIterator.hasNext()) {
            // Each piece gets the next counter value in list order; for example, with nextId 5,
            // two pieces get ids 5 and 6 and nextId becomes 7.
            long id = this.nextId;
            this.nextId = 1 + id;
            renumbered.add(Stroke.copy((Stroke) addedIterator.next(), id, null, null, 6));
        }
        this.drawing = CanvasState.copy(this.drawing, CollectionsKt.plus(keptStrokes, renumbered), null, null, 6);
        this.dirty = true;
    }

    /**
     * With tool INK and z true, the result comes from PressureModel using a new sample that
     * carries f3. Otherwise a positive f3 is returned as is, or PressureModel is used with a
     * pressure of 0. Whenever strokeSample is null, any path that needs PressureModel returns 0.01
     * instead.
     */
    public final float getEraserRadius(StrokeSample strokeSample, float f, float f2, float f3, long j, boolean z) {
        return (this.tool == PenTool.INK && z) ? strokeSample != null ? PressureModel.fromVelocity(strokeSample, new StrokeSample(f, f2, f3, j), this.zoom) : 0.01f : f3 > 0.0f ? f3 : strokeSample != null ? PressureModel.fromVelocity(strokeSample, new StrokeSample(f, f2, 0.0f, j), this.zoom) : 0.01f;
    }

    /**
     * Stores the config under the current tool's key, which also replaces it for any other tool
     * that shares that key.
     */
    public final void setStyle(ToolConfig toolConfig) {
        this.styles.put(ToolDefaults.keyFor(this.tool), toolConfig);
    }
}

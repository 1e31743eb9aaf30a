/*
 * Decides whether a stroke touches an eraser path in two stages: containment of any stroke sample
 * in the path's polygon, then segment-against-edge crossings. The geometry tests themselves come
 * from TypefaceFileUtil.
 */
package hittest;

import app.camera.util.TypefaceFileUtil;
import app.drawing.Stroke;
import app.drawing.StrokeSample;

import java.util.List;

/**
 * Tests strokes against a closed eraser path.
 */
public final class StrokeHitTester {
    // intersectsPath is static and needs no instance state, so the controller's step is not kept.
    public StrokeHitTester(int sampleStep) {
    }

    /**
     * True when the stroke lies (partly) inside the polygon the path samples close, or when one of
     * its segments crosses one of the polygon's edges, the closing edge from the last sample back to
     * the first included. Fewer than three path samples enclose nothing, so only crossings count.
     */
    public static boolean intersectsPath(Stroke stroke, List pathSamples) {
        List samples = stroke.samples;
        int pathSize = pathSamples.size();
        if (pathSize >= 3) {
            for (Object obj : samples) {
                StrokeSample sample = (StrokeSample) obj;
                if (TypefaceFileUtil.isPointInPolygon(sample.x, sample.y, pathSamples)) {
                    return true;
                }
            }
        }
        // With three or more samples the path is closed, so the closing edge counts too; with two
        // samples there is one edge. With one sample or none the count is zero or negative, so
        // nothing is tested.
        int edges = pathSize >= 3 ? pathSize : pathSize - 1;
        for (int i = 0; i < samples.size() - 1; i++) {
            StrokeSample start = (StrokeSample) samples.get(i);
            StrokeSample end = (StrokeSample) samples.get(i + 1);
            for (int edge = 0; edge < edges; edge++) {
                StrokeSample edgeStart = (StrokeSample) pathSamples.get(edge);
                // The modulo makes the last edge run from the final sample back to sample 0.
                StrokeSample edgeEnd = (StrokeSample) pathSamples.get((edge + 1) % pathSize);
                if (TypefaceFileUtil.segmentsIntersect(start.x, start.y, end.x, end.y, edgeStart.x, edgeStart.y, edgeEnd.x, edgeEnd.y)) {
                    return true;
                }
            }
        }
        return false;
    }
}

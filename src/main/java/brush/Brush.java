/*
 * Builds the path and paint for one stroke in three stages: it streamlines the samples, sets up
 * the paint from the style and the brush's alpha, then either strokes a rounded line at one width
 * or builds a filled outline whose half width follows pressure, with round ends. appendRounded
 * rounds the corners in both branches. An empty sample list gives an empty path rather than an
 * error.
 */
package brush;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.camera.util.PathResult;
import app.drawing.FilledPath;
import app.drawing.StrokeSample;
import app.drawing.StrokeStyle;
import app.drawing.StrokedPath;

import java.util.List;

/**
 * Turns a stroke's samples into a drawable path. The style's three shaping values act the same in
 * every brush: streamline (0..1) makes each point trail towards the previous one, damping jitter;
 * smoothing (0..1) rounds each corner over that share of its two neighbouring segments; thinning
 * (0..1) is how much low pressure narrows a variable-width line (only filled brushes vary width).
 */
public final class Brush {
    // A filled brush draws a pressure-shaped outline; otherwise the line is stroked at one width.
    public final boolean filled;
    // 255 keeps the colour's own alpha; less makes the line see-through.
    public final int alpha;
    public final Paint.Cap cap;

    public Brush(boolean filled, int alpha, Paint.Cap cap) {
        this.filled = filled;
        this.alpha = alpha;
        this.cap = cap;
    }

    public final PathResult shapeStroke(List samples, StrokeStyle style) {
        int count = samples.size();
        float[] xs = new float[count];
        float[] ys = new float[count];
        float[] pressures = new float[count];
        // Streamline: each point moves only part of the way from the previous smoothed point
        // towards its sample. The last point is kept as sampled so the line ends under the finger.
        float follow = 1.0f - Math.min(Math.max(style.streamline, 0.0f), 0.95f);
        for (int i = 0; i < count; i++) {
            StrokeSample sample = (StrokeSample) samples.get(i);
            // Pressure is clamped to 0..1 before it is smoothed, so the thinning below stays in
            // range.
            float pressure = Math.min(Math.max(sample.pressure, 0.0f), 1.0f);
            if (i == 0 || i == count - 1) {
                xs[i] = sample.x;
                ys[i] = sample.y;
                pressures[i] = pressure;
            } else {
                // Each point trails the previous smoothed point, not the previous sample, so the
                // lag builds up; e.g. follow 0.5, previous 0 and sample 10 give 5.
                xs[i] = xs[i - 1] + (sample.x - xs[i - 1]) * follow;
                ys[i] = ys[i - 1] + (sample.y - ys[i - 1]) * follow;
                pressures[i] = pressures[i - 1] + (pressure - pressures[i - 1]) * follow;
            }
        }
        float smoothing = Math.min(Math.max(style.smoothing, 0.0f), 1.0f);
        float width = style.strokeWidth;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(style.color);
        // e.g. brush alpha 96 on an opaque colour gives 255 * 96 / 255 = 96; at 255 the colour's
        // own alpha is left as it is.
        if (this.alpha < 255) {
            paint.setAlpha(Color.alpha(style.color) * this.alpha / 255);
        }
        Path path = new Path();
        if (!this.filled) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(width);
            paint.setStrokeCap(this.cap);
            paint.setStrokeJoin(Paint.Join.ROUND);
            // No samples leave the path empty.
            if (count > 0) {
                appendRounded(path, xs, ys, count, smoothing);
                if (count == 1) {
                    // A lone sample draws as a dot through the paint's cap.
                    path.lineTo(xs[0], ys[0]);
                }
            }
            return new StrokedPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        // No samples leave the fill path empty.
        if (count == 0) {
            return new FilledPath(path, paint);
        }
        // Half width at each point: full at pressure 1, narrowed by thinning as pressure drops.
        float thinning = Math.min(Math.max(style.thinning, 0.0f), 1.0f);
        float[] radii = new float[count];
        for (int i = 0; i < count; i++) {
            // e.g. width 8, thinning 0.5 and pressure 0.2 give 4 * (1 - 0.5 * 0.8) = 2.4; the 0.5
            // floor keeps even the lightest point visible.
            radii[i] = Math.max((width / 2.0f) * (1.0f - thinning * (1.0f - pressures[i])), 0.5f);
        }
        if (count == 1) {
            path.addCircle(xs[0], ys[0], radii[0], Path.Direction.CW);
            return new FilledPath(path, paint);
        }
        // The outline runs up the left side and back down the right side; offsets follow the
        // normal of the direction through each point's neighbours.
        int size = count * 2;
        float[] outlineX = new float[size];
        float[] outlineY = new float[size];
        // Used only while the first points have not moved, so there is always a normal to offset
        // along.
        float normalX = 0.0f;
        float normalY = -1.0f;
        for (int i = 0; i < count; i++) {
            // The ends use a one-sided difference, the inner points a central one.
            int before = Math.max(i - 1, 0);
            int after = Math.min(i + 1, count - 1);
            float tx = xs[after] - xs[before];
            float ty = ys[after] - ys[before];
            float length = (float) Math.sqrt(tx * tx + ty * ty);
            // Points that do not move keep the last normal.
            if (length > 0.0f) {
                // (-ty, tx) / length is the tangent turned a quarter turn; e.g. tangent (2, 0)
                // gives normal (0, 1).
                normalX = -ty / length;
                normalY = tx / length;
            }
            outlineX[i] = xs[i] + normalX * radii[i];
            outlineY[i] = ys[i] + normalY * radii[i];
            // Right-side points are stored from the end backwards, so one array walks the whole
            // outline: left side forward, right side back.
            outlineX[size - 1 - i] = xs[i] - normalX * radii[i];
            outlineY[size - 1 - i] = ys[i] - normalY * radii[i];
        }
        // Smoothing also rounds the outline's corners, including the turns at both ends.
        appendRounded(path, outlineX, outlineY, size, smoothing);
        path.close();
        // Round ends. They wind the same way as the outline, so the nonzero fill keeps the overlap
        // filled instead of cutting holes.
        float area = 0.0f;
        // Shoelace sum over the closed outline; its sign gives the outline's winding.
        for (int i = 0; i < size; i++) {
            int next = (i + 1) % size;
            area += outlineX[i] * outlineY[next] - outlineX[next] * outlineY[i];
        }
        Path.Direction direction = area >= 0.0f ? Path.Direction.CW : Path.Direction.CCW;
        path.addCircle(xs[0], ys[0], radii[0], direction);
        path.addCircle(xs[count - 1], ys[count - 1], radii[count - 1], direction);
        return new FilledPath(path, paint);
    }

    /**
     * Starts a contour at the first point and runs through the others, cutting each inner corner
     * over the smoothing share of half its two segments with a curve through the corner point.
     */
    public static void appendRounded(Path path, float[] xs, float[] ys, int count, float smoothing) {
        // cut is half the smoothing, so at most half of each segment is used and the cuts of
        // neighbouring corners never overlap; e.g. smoothing 1 cuts each corner from its segments'
        // midpoints.
        path.moveTo(xs[0], ys[0]);
        float cut = smoothing / 2.0f;
        // Only inner points are corners; the first and last points are passed through as they are.
        for (int i = 1; i < count - 1; i++) {
            if (cut <= 0.0f) {
                // Zero smoothing gives plain straight segments.
                path.lineTo(xs[i], ys[i]);
                continue;
            }
            path.lineTo(xs[i] + (xs[i - 1] - xs[i]) * cut, ys[i] + (ys[i - 1] - ys[i]) * cut);
            path.quadTo(xs[i], ys[i], xs[i] + (xs[i + 1] - xs[i]) * cut, ys[i] + (ys[i + 1] - ys[i]) * cut);
        }
        // With a single point the contour is only the moveTo.
        if (count > 1) {
            path.lineTo(xs[count - 1], ys[count - 1]);
        }
    }
}

/*
 * Draws a color swatch as a filled circle centered in the view, optionally ringed by a white
 * outline. The view is square, with its side taken from the offered width. The outline is two
 * density-independent pixels wide, and the radius shrinks by half that width so the stroke stays
 * inside the view.
 */
package overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CirclePreviewView extends View {
    public final Paint fillPaint;
    public final Paint strokePaint;
    public final boolean outlined;

    public CirclePreviewView(Context context, int color, boolean outlined) {
        super(context);
        this.outlined = outlined;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the circle edge.
        Paint fill = new Paint(1);
        fill.setStyle(Paint.Style.FILL);
        fill.setColor(color);
        this.fillPaint = fill;
        Paint stroke = new Paint(1);
        stroke.setStyle(Paint.Style.STROKE);
        // On a display with density 3 the outline is 6 pixels wide.
        stroke.setStrokeWidth(2.0f * context.getResources().getDisplayMetrics().density);
        stroke.setColor(Color.WHITE);
        this.strokePaint = stroke;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        float cx = getWidth() / 2.0f;
        float cy = getHeight() / 2.0f;
        float baseRadius = Math.min(cx, cy);
        // In a 48x48 view at density 2 the stroke is 4 px, so radius = 24 - 2 = 22. The fill uses
        // this smaller radius even when no outline is drawn.
        float radius = baseRadius - this.strokePaint.getStrokeWidth() / 2.0f;
        canvas.drawCircle(cx, cy, radius, this.fillPaint);
        if (this.outlined) {
            canvas.drawCircle(cx, cy, radius, this.strokePaint);
        }
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored, so the view is always as tall as it is wide.
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        this.setMeasuredDimension(size, size);
    }
}

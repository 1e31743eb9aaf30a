/*
 * Applies a new stroke width from a slider. It stores the width on the ConfigMenu, passes it to
 * the canvas if one is attached, and shows the rounded value in the label next to the slider. Both
 * kinds run the same steps, so the kind passed at construction does not change the result.
 */
package overlay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.camera.util.ResolutionStrategyPigeon;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class StrokeWidthCallback implements Function1 {
    public final int kind;
    public final ConfigMenu menu;
    public final LinearLayout layout;

    public StrokeWidthCallback(ConfigMenu configMenu, LinearLayout linearLayout, int i) {
        this.kind = i;
        this.menu = configMenu;
        this.layout = linearLayout;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        ConfigMenu configMenu = this.menu;
        LinearLayout parent = this.layout;
        // obj must be a Float; any other type throws when unboxed.
        float fl = (Float) obj;
        switch (kind) {
            case 0:
                configMenu.strokeWidth = fl;
                CanvasView canvasView = (CanvasView) configMenu.listener.shareHandler.view;
                if (canvasView != null) {
                    canvasView.setStrokeWidth(fl);
                }
                // The label is taken to be the row's second child. A missing child or a
                // non-TextView leaves the display unchanged.
                View childAt = parent.getChildAt(1);
                TextView textView = childAt instanceof TextView ? (TextView) childAt : null;
                if (textView != null) {
                    // Rounding affects only the displayed text; the stored and applied width keeps
                    // its fraction.
                    textView.setText(String.valueOf(ResolutionStrategyPigeon.roundToInt(fl)));
                }
                return Unit.INSTANCE;
            default:
                configMenu.strokeWidth = fl;
                CanvasView canvasView2 = (CanvasView) configMenu.listener.shareHandler.view;
                if (canvasView2 != null) {
                    canvasView2.setStrokeWidth(fl);
                }
                View childAt2 = parent.getChildAt(1);
                TextView textView2 = childAt2 instanceof TextView ? (TextView) childAt2 : null;
                if (textView2 != null) {
                    textView2.setText(String.valueOf(ResolutionStrategyPigeon.roundToInt(fl)));
                }
                return Unit.INSTANCE;
        }
    }
}

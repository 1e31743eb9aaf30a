/*
 * Lays out round tool buttons in a horizontal row and shows the selected tool by moving and
 * tinting them. The selection lives in the ToolModel passed in, which getSelectedTool reads. The
 * bar only reflects that selection and never changes it. createToolButton builds a button and
 * wires its click to an action. slideItem raises or lowers a button and, when the button carries a
 * String tag, hands that tag to tintIcon, which takes the tool's colour from the same ToolModel.
 * listener stays null until setListener is called.
 */
package overlay;

import state.ToolModel;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kotlin.jvm.functions.Function0;

import java.util.LinkedHashMap;

/**
 * Horizontal bar of tool buttons. Buttons are keyed by tool name in insertion order.
 */
public final class ToolButtonBar extends LinearLayout {
    public ToolSelectListener listener;
    public final LinkedHashMap<String, FrameLayout> toolLayouts;
    /**
     * Kept by reference, not copied, so changes the caller makes to this ToolModel are seen by
     * getSelectedTool and tintIcon.
     */
    public final ToolModel uiState;
    /**
     * Read once at construction; dp always uses this value, so a later density change is not
     * picked up.
     */
    public final float density;

    public final ToolSelectListener getListener() {
        return this.listener;
    }

    public final String getSelectedTool() {
        return this.uiState.selectedTool;
    }

    public final void setListener(ToolSelectListener toolSelectListener) {
        this.listener = toolSelectListener;
    }

    public ToolButtonBar(Context context, ToolModel toolModel) {
        super(context);
        this.uiState = toolModel;
        this.density = context.getResources().getDisplayMetrics().density;
        this.toolLayouts = new LinkedHashMap<>();
        // Orientation 0 is horizontal and gravity 16 centres the buttons vertically in the bar.
        setOrientation(0);
        setGravity(16);
        setPadding(dp(10), 0, dp(10), 0);
        setMinimumHeight(dp(40));
    }

    /**
     * The selected button is animated to translationY 0, and any other to 18dp lower; at density 2
     * that is 36 px. The icon is retinted only when the button's tag is a String, which is passed
     * as the tool name to toolColor.
     */
    public final void slideItem(FrameLayout frameLayout, boolean z) {
        // With a single target value, ObjectAnimator starts from the current translationY, so
        // calling again with the same flag produces no visible motion.
        ObjectAnimator duration = ObjectAnimator.ofFloat(frameLayout, "translationY", new float[]{z ? 0.0f : 18.0f * this.density}).setDuration(133L);
        duration.setInterpolator(new DecelerateInterpolator());
        duration.start();
        Object tag = frameLayout.getTag();
        String str = null;
        if (tag instanceof String) {
            str = (String) tag;
        }
        if (str == null) {
            return;
        }
        tintIcon(frameLayout, str);
    }

    /**
     * Truncates rather than rounds: dp(6) at density 2.75 is 16.5, giving 16.
     */
    public final int dp(int i) {
        return (int) (((float) i) * this.density);
    }

    /**
     * Builds a 28dp round button with a 14dp centered icon and a 6dp end margin. The click runs
     * clickAction.
     */
    public final FrameLayout createToolButton(int i, Function0 clickAction) {
        // One size is used for both width and height, which keeps the button square; the oval
        // background then draws it as a circle.
        int dp = dp(28);
        FrameLayout frameLayout = new FrameLayout(getContext());
        // Inside this LinearLayout subclass, LayoutParams means LinearLayout.LayoutParams, so the
        // end margin takes effect once the button is added to this bar.
        ViewGroup.MarginLayoutParams layoutParams = new LayoutParams(dp, dp);
        layoutParams.setMarginEnd(dp(6));
        frameLayout.setLayoutParams(layoutParams);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Shape 1 is GradientDrawable.OVAL.
        gradientDrawable.setShape(1);
        gradientDrawable.setColor(Color.parseColor("#E7E7E9"));
        frameLayout.setBackground(gradientDrawable);
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(i);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(dp(14), dp(14));
        layoutParams2.gravity = 17;
        imageView.setLayoutParams(layoutParams2);
        // The one-argument setColorFilter tints with SRC_ATOP in the default grey.
        imageView.setColorFilter(Color.parseColor("#6B6B6B"));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        frameLayout.addView(imageView);
        // Kind 1 is one of the two kinds that do not run a Trigger, which matches the Function0
        // passed in.
        frameLayout.setOnClickListener(new ActionClickListener(clickAction, 1));
        return frameLayout;
    }

    /**
     * Needs at least two children. Only an ImageView at index 1 is tinted; otherwise nothing
     * changes.
     */
    public final void tintIcon(FrameLayout frameLayout, String str) {
        if (frameLayout.getChildCount() < 2) {
            return;
        }
        View childAt = frameLayout.getChildAt(1);
        ImageView imageView = null;
        if (childAt instanceof ImageView) {
            imageView = (ImageView) childAt;
        }
        if (imageView == null) {
            return;
        }
        // SRC_IN keeps the icon's alpha shape and swaps in the colour; a tool with no stored
        // colour comes back black from toolColor.
        imageView.setColorFilter(this.uiState.toolColor(str), PorterDuff.Mode.SRC_IN);
    }
}

/*
 * Builds the pen box settings pop-up from plain Android views and holds the values it edits. The
 * constructor fixes the window manager and derives the half-transparent palette. buildPanel puts
 * the title, the stroke-width row and the colour row together from the smaller builders, and each
 * control's listener object gets this instance so it can read and write the fields. Every size
 * goes through dp, which reads the display density on each call and truncates. screenBounds and
 * rootBounds turn a view into an AnchorBounds in screen pixels. dismiss removes whichever windows
 * are attached and clears both references.
 */
package overlay;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import drawing.DrawingToolbarModel;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

/**
 * The settings pop-up of a pen box tool. ToolClickListener fills the current values in and builds
 * the panel from the pieces below; the pop-up is two windows, a transparent full-screen one that
 * dismisses it on an outside touch (overlayView) and the panel itself (backdrop).
 */
public final class ConfigMenu {
    public final Context context;
    public final DrawingToolbarModel listener;
    public final WindowManager windowManager;
    /**
     * Null before the pop-up is first built and after dismiss; the same holds for backdrop.
     */
    public View overlayView;
    public View backdrop;
    /**
     * Starting values until the caller overwrites them; a strokeWidth of 4 becomes seek bar
     * progress 30.
     */
    public float strokeWidth = 4.0f;
    public int selectedColor = Color.BLACK;
    public String sizeMode = "pixel";
    public String toolMode = "path";
    public String shapeMode = "circle";
    /** Pen colours: black, red, orange, yellow, green, blue. */
    public final int[] palette = {Color.BLACK, Color.parseColor("#E53935"), Color.parseColor("#FB8C00"), Color.parseColor("#FDD835"), Color.parseColor("#43A047"), Color.parseColor("#1E88E5")};
    /** The same colours half transparent, for the highlighter. */
    public final int[] paletteWithAlpha;

    public ConfigMenu(Context context, DrawingToolbarModel drawingToolbarModel) {
        this.context = context;
        this.listener = drawingToolbarModel;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Same length as palette, so index i in either array is the same hue.
        this.paletteWithAlpha = new int[this.palette.length];
        for (int i = 0; i < this.palette.length; i++) {
            // The mask keeps red, green and blue, and 0x80000000 sets alpha to 128 of 255; for
            // example black, 0xFF000000, becomes 0x80000000.
            this.paletteWithAlpha[i] = (this.palette[i] & 0x00FFFFFF) | 0x80000000;
        }
    }

    /**
     * Removes both windows; safe to call when the pop-up is not shown.
     */
    public final void dismiss() {
        View panel = this.backdrop;
        // removeView throws for a view that is not attached, so the parent check skips a window
        // that was never added or is already gone.
        if (panel != null && panel.getParent() != null) {
            this.windowManager.removeView(panel);
        }
        // Cleared in every case, so both fields are null after dismiss whether or not anything was
        // removed.
        this.backdrop = null;
        View outside = this.overlayView;
        if (outside != null && outside.getParent() != null) {
            this.windowManager.removeView(outside);
        }
        this.overlayView = null;
    }

    public final float density() {
        // Read on each call rather than cached, so a density change between pop-ups is picked up.
        return this.context.getResources().getDisplayMetrics().density;
    }

    public final int dp(int value) {
        // Truncates toward zero: dp(3) at density 2.625 is 7.875, which gives 7.
        return (int) (density() * value);
    }

    public final TextView buildTitle(String text) {
        TextView title = new TextView(this.context);
        title.setText(text);
        title.setTextSize(15.0f);
        title.setTextColor(Color.parseColor("#222222"));
        title.getPaint().setFakeBoldText(true);
        // 17 is Gravity.CENTER; -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        title.setGravity(17);
        title.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        return title;
    }

    public final TextView buildLabel(String text) {
        TextView label = new TextView(this.context);
        label.setText(text);
        label.setTextSize(11.0f);
        label.setTextColor(Color.parseColor("#6B6B6B"));
        label.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        label.setPadding(0, 0, 0, dp(4));
        return label;
    }

    public final View buildSpacer(int height) {
        View spacer = new View(this.context);
        // The height is used as raw pixels, so callers convert it first, as buildPanel does with
        // dp(12).
        spacer.setLayoutParams(new LinearLayout.LayoutParams(1, height));
        return spacer;
    }

    /**
     * A row of equal segments, the selected one raised on white. A tap reports the segment's
     * index to onSelect and rebuilds the row (ReplaceViewClickListener).
     */
    public final LinearLayout buildSegmented(String[] options, int selected, Function1 onSelect) {
        LinearLayout row = new LinearLayout(this.context);
        row.setOrientation(0);
        row.setLayoutParams(new LinearLayout.LayoutParams(-1, dp(32)));
        // The 2dp inset lets the grey track show around the white chip of the selected segment.
        row.setPadding(dp(2), dp(2), dp(2), dp(2));
        GradientDrawable track = new GradientDrawable();
        track.setColor(Color.parseColor("#EFEFF1"));
        // The 10dp outer radius minus the 2dp inset equals the chip's 8dp radius, so the two
        // rounded corners run parallel.
        track.setCornerRadius(density() * 10.0f);
        row.setBackground(track);
        for (int i = 0; i < options.length; i++) {
            TextView segment = new TextView(this.context);
            segment.setText(options[i]);
            segment.setTextSize(12.0f);
            segment.setGravity(17);
            // A selected value outside 0 to options.length - 1, such as -1, leaves every segment
            // unselected.
            boolean isSelected = i == selected;
            segment.setTextColor(isSelected ? Color.parseColor("#222222") : Color.parseColor("#8A8A8E"));
            segment.getPaint().setFakeBoldText(isSelected);
            if (isSelected) {
                GradientDrawable chip = new GradientDrawable();
                chip.setColor(Color.WHITE);
                chip.setCornerRadius(density() * 8.0f);
                segment.setBackground(chip);
            }
            segment.setOnClickListener(new ReplaceViewClickListener(onSelect, i, segment, this, options));
            // Width 0 with weight 1 splits the row evenly, so three options get a third each.
            row.addView(segment, new LinearLayout.LayoutParams(0, -1, 1.0f));
        }
        return row;
    }

    /**
     * A seek bar for values from 1 to max in steps of 0.1: progress = (value - 1) * 10.
     */
    public final SeekBar buildSeekBar(float max, float value, Function1 onChange) {
        SeekBar seekBar = new SeekBar(this.context);
        // setMax must run before setProgress, because progress is clamped to the current maximum,
        // which starts at 100. With max 20 and value 4, max becomes 190 and progress 30. In the
        // other order, any value above 11 would be cut to 100.
        seekBar.setMax(MathKt.roundToInt((max - 1.0f) * 10.0f));
        seekBar.setProgress(MathKt.roundToInt((value - 1.0f) * 10.0f));
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(onChange));
        return seekBar;
    }

    /**
     * The pen panel: title, the width row (seek bar, then the value label at child 1) and the
     * colour row.
     */
    public final LinearLayout buildPanel(String title, float maxWidth, int[] colors) {
        LinearLayout panel = new LinearLayout(this.context);
        panel.setOrientation(1);
        // Gravity 1 centres the children horizontally inside this vertical column.
        panel.setGravity(1);
        panel.setPadding(dp(12), dp(15), dp(12), dp(15));
        panel.addView(buildTitle(title));
        panel.addView(buildSpacer(dp(12)));
        panel.addView(buildLabel("\u7b14\u5bbd"));
        LinearLayout widthRow = new LinearLayout(this.context);
        widthRow.setOrientation(0);
        widthRow.setGravity(16);
        widthRow.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        // The seek bar has to stay the first child of widthRow, because the value label is looked
        // up by its index. Weight 1 gives the seek bar all the width left over after the 36dp
        // label.
        widthRow.addView(buildSeekBar(maxWidth, this.strokeWidth, new StrokeWidthCallback(this, widthRow, 0)), new LinearLayout.LayoutParams(0, -2, 1.0f));
        TextView value = new TextView(this.context);
        // Shows the width rounded to a whole number, so 4.5 is shown as 5.
        value.setText(String.valueOf(MathKt.roundToInt(this.strokeWidth)));
        value.setTextSize(10.0f);
        value.setTextColor(Color.BLACK);
        value.setPadding(dp(4), 0, 0, 0);
        value.setGravity(17);
        widthRow.addView(value, new LinearLayout.LayoutParams(dp(36), -2));
        panel.addView(widthRow);
        panel.addView(buildSpacer(dp(12)));
        // colors may be palette or paletteWithAlpha; the row uses whichever array the caller
        // passes.
        panel.addView(buildColorRow(colors));
        return panel;
    }

    /**
     * One round swatch per colour, the selected colour ringed; a tap applies the colour
     * (ColorClickListener) and rebuilds the row.
     */
    public final LinearLayout buildColorRow(int[] colors) {
        LinearLayout row = new LinearLayout(this.context);
        row.setOrientation(0);
        row.setGravity(17);
        row.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        for (int color : colors) {
            // Selection is an exact ARGB match, so a half-transparent swatch is ringed only when
            // selectedColor has that same alpha.
            CirclePreviewView swatch = new CirclePreviewView(this.context, color, color == this.selectedColor);
            swatch.setOutlineProvider(CircleOutlineProvider.INSTANCE);
            swatch.setElevation(color == this.selectedColor ? dp(3) : 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(26), dp(26));
            // A 4dp margin on every side puts swatch centres 34dp apart.
            params.setMargins(dp(4), dp(4), dp(4), dp(4));
            // Passing the full array lets the listener rebuild the row with the same colours.
            swatch.setOnClickListener(new ColorClickListener(this, color, swatch, colors));
            row.addView(swatch, params);
        }
        return row;
    }

    /**
     * The view's rectangle as drawn on screen (a rotated slot gives its rotated rectangle): its
     * visible rectangle in the window, offset by the window's position.
     */
    public static AnchorBounds screenBounds(View view) {
        Rect drawn = new Rect();
        // The rectangle is in the coordinates of the view's window, not of the screen.
        view.getGlobalVisibleRect(drawn);
        int[] window = new int[2];
        view.getRootView().getLocationOnScreen(window);
        // Example: a window at (0, 100) and a drawn rectangle at left 20, top 30, 50 by 40 give
        // AnchorBounds(20, 130, 50, 40).
        return new AnchorBounds(window[0] + drawn.left, window[1] + drawn.top, drawn.width(), drawn.height());
    }

    /**
     * The rectangle of the window holding the view, from its window layout params, which hold
     * even before the window is laid out; a view outside a window gives its root's rectangle.
     */
    public static AnchorBounds rootBounds(View view) {
        View root = view.getRootView();
        ViewGroup.LayoutParams params = root.getLayoutParams();
        if (params instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams window = (WindowManager.LayoutParams) params;
            // A positive size is used as given; MATCH_PARENT (-1) or WRAP_CONTENT (-2) falls back
            // to the root's current measured size, which is 0 before layout.
            int width = window.width > 0 ? window.width : root.getWidth();
            int height = window.height > 0 ? window.height : root.getHeight();
            return new AnchorBounds(window.x, window.y, width, height);
        }
        // Reached when the root has no window layout params, for example a view tree not added
        // through a WindowManager.
        return screenBounds(root);
    }
}

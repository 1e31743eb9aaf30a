/*
 * Handles a tap on one toolbar tool button in one of two ways. If the tapped tool is already
 * selected, it reads the canvas's current stroke width, colour, eraser mode, eraser shape and
 * selection mode, and replaces the service's config menu with a fresh one. It then builds a
 * settings panel for that tool and shows it as an animated overlay window placed beside the
 * button. Otherwise it stores the new selection in the bar's state, slides the old and new
 * buttons, updates the toolbar model and switches the canvas to the matching pen tool. Both paths
 * reach the canvas through the listener's Toolbar host and fall back to defaults when no canvas or
 * controller exists.
 */
package overlay;

import state.ToolModel;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.camera.util.OverlayTypes;
import app.drawing.EraserMode;
import app.drawing.EraserShape;
import app.drawing.PenTool;
import app.share.ShareHandler;
import com.leisure.pnotes.screenannotation.SessionService;
import eraser.EraserController;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import drawing.DrawingToolbarModel;

import java.util.Locale;

/**
 * Each instance is bound to one tool name and to the bar that owns its button. The same name is
 * the key into the bar's toolLayouts map.
 */
public final class ToolClickListener implements View.OnClickListener {
    public final String toolName;
    public final ToolButtonBar toolBar;

    public ToolClickListener(String str, ToolButtonBar toolBar) {
        this.toolName = str;
        this.toolBar = toolBar;
    }

    @Override
    public final void onClick(View view) {
        // The bar's shared state decides which path runs. Calling equals on toolName needs
        // toolName to be non-null, while a null selectedTool simply counts as a different tool.
        ToolModel uiState = this.toolBar.uiState;
        if (this.toolName.equals(uiState.selectedTool)) {
            // Tapping the already selected tool opens its settings menu
            ToolSelectListener listener = this.toolBar.listener;
            // With no listener registered, the menu is never shown. The casts below require the
            // listener to be a ListenerHolder whose toolbar is a Toolbar.
            if (listener != null) {
                Toolbar toolbar = (Toolbar) ((ListenerHolder) listener).toolbar;
                DrawingToolbarModel drawingToolbarModel = toolbar.host;
                ShareHandler shareHandler = drawingToolbarModel.shareHandler;
                CanvasView canvasView = (CanvasView) shareHandler.view;
                EraserController controller;
                float updateFromCanvas;
                // The current tool's stroke width seeds the seek bar. If there is no canvas or
                // controller, it falls back to 4.0f.
                if (canvasView != null && (controller = canvasView.getController()) != null) {
                    updateFromCanvas = controller.styleFor(controller.tool).strokeWidth;
                } else {
                    updateFromCanvas = 4.0f;
                }
                CanvasView canvasView2 = (CanvasView) shareHandler.view;
                EraserController controller2;
                int color;
                // The colour comes from the same current-tool style and falls back to Color.BLACK.
                if (canvasView2 != null && (controller2 = canvasView2.getController()) != null) {
                    color = controller2.styleFor(controller2.tool).color;
                } else {
                    color = Color.BLACK;
                }
                CanvasView canvasView3 = (CanvasView) shareHandler.view;
                EraserController controller3;
                EraserMode mode;
                String modeName;
                String toLowerCase;
                // Any null link in this chain falls back to "pixel". Lower-casing with Locale.ROOT
                // keeps the later comparison with "pixel" the same whatever the device locale.
                if (canvasView3 != null && (controller3 = canvasView3.getController()) != null
                        && (mode = controller3.styleFor(controller3.tool).eraserMode) != null && (modeName = mode.name()) != null) {
                    toLowerCase = modeName.toLowerCase(Locale.ROOT);
                } else {
                    toLowerCase = "pixel";
                }
                // The shape mode stays "circle" unless a controller reports the eraser style's
                // shape.
                String lowerCase = "circle";
                CanvasView canvasView4 = (CanvasView) shareHandler.view;
                if (canvasView4 != null) {
                    EraserController controller4 = canvasView4.getController();
                    if (controller4 != null) {
                        // The shape always comes from the ERASER style, whatever tool is current.
                        // Ordinal 0 keeps "circle", ordinal 1 gives "path", and any other ordinal
                        // throws NoWhenBranchMatchedException.
                        EraserShape shape = controller4.styleFor(PenTool.ERASER).eraserShape;
                        int i = shape.ordinal();
                        if (i != 0) {
                            if (i == 1) {
                                lowerCase = "path";
                            } else {
                                throw new NoWhenBranchMatchedException();
                            }
                        }
                    }
                }
                // The selection mode is passed unchanged into the menu's toolMode, which the lasso
                // panel compares with "path".
                String selectionMode = shareHandler.getSelectionMode();
                SessionService sessionService = drawingToolbarModel.service;
                ConfigMenu configMenu = sessionService.configMenu;
                // Any menu already open is dismissed while it is still reachable, before its field
                // is overwritten with the new menu.
                if (configMenu != null) {
                    configMenu.dismiss();
                }
                Context applicationContext = sessionService.getApplicationContext();
                // Each opening builds a new ConfigMenu around a new DrawingToolbarModel that wraps
                // the same share handler and service.
                DrawingToolbarModel drawingToolbarModel2 = new DrawingToolbarModel(shareHandler, sessionService);
                sessionService.configMenu = new ConfigMenu(applicationContext, drawingToolbarModel2);
                Toolbar serviceToolbar = sessionService.toolbar;
                // With no service toolbar there is nothing to anchor to, so the method returns and
                // nothing is shown.
                if (serviceToolbar != null) {
                    View anchorView;
                    ToolButtonBar bar = serviceToolbar.toolBar;
                    if (bar != null) {
                        // The anchor is this tool's button layout in the service toolbar's bar. If
                        // that layout is missing, the toolbar's root view is used, and if that is
                        // null too, nothing is shown.
                        anchorView = (View) bar.toolLayouts.get(this.toolName);
                    } else {
                        anchorView = null;
                    }
                    if (anchorView == null) {
                        anchorView = serviceToolbar.rootView;
                        if (anchorView == null) {
                            return;
                        }
                    }
                    ConfigMenu configMenu3 = sessionService.configMenu;
                    if (configMenu3 != null) {
                        DockEdge dockEdge = serviceToolbar.edge;
                        String anchor = this.toolName;
                        // dismiss is called on the fresh menu, which is then filled with the
                        // values read above. The panel builders below read strokeWidth, sizeMode,
                        // shapeMode and toolMode, so these fields must be set before the switch.
                        configMenu3.dismiss();
                        configMenu3.strokeWidth = updateFromCanvas;
                        configMenu3.selectedColor = color;
                        configMenu3.sizeMode = toLowerCase;
                        configMenu3.toolMode = selectionMode;
                        configMenu3.shapeMode = lowerCase;
                        int i2;
                        LinearLayout linearLayout;
                        // Switches on the string's hashCode, and each case confirms the match with
                        // equals. A hash match whose equals fails, and any name not listed, both
                        // end in the default buildPanel call, which uses the same title, 30.0f and
                        // the plain palette.
                        switch (anchor.hashCode()) {
                            case -1295138164:
                                if (anchor.equals("eraser")) {
                                    // The eraser panel is built by hand: a title, a label, two
                                    // segmented rows, a stroke-width row and a clear row.
                                    linearLayout = new LinearLayout(configMenu3.context);
                                    linearLayout.setOrientation(1);
                                    linearLayout.setGravity(1);
                                    linearLayout.setPadding(configMenu3.dp(12), configMenu3.dp(15), configMenu3.dp(12), configMenu3.dp(15));
                                    linearLayout.addView(configMenu3.buildTitle("\u6a61\u76ae\u64e6"));
                                    linearLayout.addView(configMenu3.buildSpacer(configMenu3.dp(12)));
                                    linearLayout.addView(configMenu3.buildLabel("\u64e6\u9664\u6a21\u5f0f"));
                                    // Segment 0 is selected when sizeMode is "pixel", otherwise
                                    // segment 1. Each segmented row gets a ModeSelectCallback with
                                    // its own index: 1 here, 2 for the shape row and 0 for the
                                    // lasso row.
                                    linearLayout.addView(configMenu3.buildSegmented(new String[]{"\u50cf\u7d20\u64e6\u9664", "\u6574\u7b14\u64e6\u9664"}, !Intrinsics.areEqual(configMenu3.sizeMode, "pixel") ? 1 : 0, new ModeSelectCallback(configMenu3, 1)));
                                    linearLayout.addView(configMenu3.buildSpacer(configMenu3.dp(8)));
                                    // Segment 0 is selected only when shapeMode is "circle". For
                                    // example, an eraser shape with ordinal 1 set "path" above, so
                                    // segment 1 is selected.
                                    linearLayout.addView(configMenu3.buildSegmented(new String[]{"\u8def\u5f84\u64e6\u9664", "\u5708\u9009\u64e6\u9664"}, !Intrinsics.areEqual(configMenu3.shapeMode, "circle") ? 1 : 0, new ModeSelectCallback(configMenu3, 2)));
                                    linearLayout.addView(configMenu3.buildSpacer(configMenu3.dp(10)));
                                    linearLayout.addView(configMenu3.buildLabel("\u7b14\u5bbd"));
                                    LinearLayout linearLayout2 = new LinearLayout(configMenu3.context);
                                    linearLayout2.setOrientation(0);
                                    linearLayout2.setGravity(16);
                                    linearLayout2.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                                    // The seek bar runs up to 100.0f and starts at the current
                                    // width. Its callback receives this row, which also holds the
                                    // numeric label added next.
                                    linearLayout2.addView(configMenu3.buildSeekBar(100.0f, configMenu3.strokeWidth, new StrokeWidthCallback(configMenu3, linearLayout2, 1)),
                                            new LinearLayout.LayoutParams(0, -2, 1.0f));
                                    TextView textView = new TextView(configMenu3.context);
                                    // The label shows the width rounded to an int: 4.6f reads "5",
                                    // and the 4.0f fallback reads "4".
                                    textView.setText(String.valueOf(MathKt.roundToInt(configMenu3.strokeWidth)));
                                    textView.setTextSize(10.0f);
                                    textView.setTextColor(-16777216);
                                    textView.setPadding(configMenu3.dp(4), 0, 0, 0);
                                    textView.setGravity(17);
                                    linearLayout2.addView(textView, new LinearLayout.LayoutParams(configMenu3.dp(36), -2));
                                    linearLayout.addView(linearLayout2);
                                    linearLayout.addView(configMenu3.buildSpacer(configMenu3.dp(12)));
                                    LinearLayout linearLayout3 = new LinearLayout(configMenu3.context);
                                    linearLayout3.setOrientation(0);
                                    linearLayout3.setGravity(16);
                                    GradientDrawable gradientDrawable = new GradientDrawable();
                                    gradientDrawable.setShape(0);
                                    gradientDrawable.setColor(Color.parseColor("#FFF1F1"));
                                    // The corner radius is 14 multiplied by the menu's density(),
                                    // so the rounding keeps its look across screen densities.
                                    gradientDrawable.setCornerRadius(configMenu3.density() * 14.0f);
                                    linearLayout3.setBackground(gradientDrawable);
                                    linearLayout3.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                                    linearLayout3.setPadding(configMenu3.dp(12), configMenu3.dp(9), configMenu3.dp(12), configMenu3.dp(9));
                                    // The listener covers the whole row, so tapping either the
                                    // symbol or the text triggers ActionClickListener with index
                                    // 0.
                                    linearLayout3.setOnClickListener(new ActionClickListener(configMenu3, 0));
                                    TextView textView2 = new TextView(configMenu3.context);
                                    textView2.setText("\u2715");
                                    textView2.setTextSize(16.0f);
                                    textView2.setTextColor(Color.parseColor("#D84A4A"));
                                    textView2.setGravity(17);
                                    textView2.setLayoutParams(new LinearLayout.LayoutParams(configMenu3.dp(24), configMenu3.dp(24)));
                                    linearLayout3.addView(textView2);
                                    TextView textView3 = new TextView(configMenu3.context);
                                    textView3.setText("\u6e05\u7a7a\u753b\u5e03");
                                    textView3.setTextSize(12.0f);
                                    textView3.setTextColor(Color.parseColor("#D84A4A"));
                                    textView3.getPaint().setFakeBoldText(true);
                                    textView3.setGravity(16);
                                    textView3.setPadding(configMenu3.dp(6), 0, 0, 0);
                                    linearLayout3.addView(textView3);
                                    linearLayout.addView(linearLayout3);
                                    break;
                                }
                                // Reached only when the hash matched "eraser" but equals failed.
                                linearLayout = configMenu3.buildPanel("\u57fa\u672c\u7b14\u8bbe\u7f6e", 30.0f, configMenu3.palette);
                                break;
                            case 104422:
                                if (anchor.equals("ink")) {
                                    linearLayout = configMenu3.buildPanel("\u58a8\u6c34\u7b14", 30.0f, configMenu3.palette);
                                    break;
                                }
                                linearLayout = configMenu3.buildPanel("\u57fa\u672c\u7b14\u8bbe\u7f6e", 30.0f, configMenu3.palette);
                                break;
                            case 3344077:
                                if (anchor.equals("mark")) {
                                    // The mark panel differs from the other pens by passing 50.0f
                                    // instead of 30.0f and the palette with alpha.
                                    linearLayout = configMenu3.buildPanel("\u8367\u5149\u7b14", 50.0f, configMenu3.paletteWithAlpha);
                                    break;
                                }
                                linearLayout = configMenu3.buildPanel("\u57fa\u672c\u7b14\u8bbe\u7f6e", 30.0f, configMenu3.palette);
                                break;
                            case 102744186:
                                if (anchor.equals("lasso")) {
                                    // The lasso panel has only a title, a label and one segmented
                                    // row, with segment 0 selected when toolMode is "path".
                                    linearLayout = new LinearLayout(configMenu3.context);
                                    linearLayout.setOrientation(1);
                                    linearLayout.setGravity(1);
                                    linearLayout.setPadding(configMenu3.dp(12), configMenu3.dp(15), configMenu3.dp(12), configMenu3.dp(15));
                                    linearLayout.addView(configMenu3.buildTitle("\u5957\u7d22"));
                                    linearLayout.addView(configMenu3.buildSpacer(configMenu3.dp(12)));
                                    linearLayout.addView(configMenu3.buildLabel("\u5957\u7d22\u6a21\u5f0f"));
                                    linearLayout.addView(configMenu3.buildSegmented(new String[]{"\u81ea\u7531\u5957\u7d22", "\u77e9\u5f62\u5957\u7d22"}, !Intrinsics.areEqual(configMenu3.toolMode, "path") ? 1 : 0, new ModeSelectCallback(configMenu3, 0)));
                                    break;
                                }
                                linearLayout = configMenu3.buildPanel("\u57fa\u672c\u7b14\u8bbe\u7f6e", 30.0f, configMenu3.palette);
                                break;
                            case 776943345:
                                if (anchor.equals("ballpoint")) {
                                    linearLayout = configMenu3.buildPanel("\u5706\u73e0\u7b14", 30.0f, configMenu3.palette);
                                    break;
                                }
                                linearLayout = configMenu3.buildPanel("\u57fa\u672c\u7b14\u8bbe\u7f6e", 30.0f, configMenu3.palette);
                                break;
                            default:
                                linearLayout = configMenu3.buildPanel("\u57fa\u672c\u7b14\u8bbe\u7f6e", 30.0f, configMenu3.palette);
                                break;
                        }
                        // The panel is wrapped in a white card with rounded corners and elevation.
                        // Its content is fixed at dp(240), the same width later used to measure
                        // the card and size its window.
                        FrameLayout configMenuView = new FrameLayout(configMenu3.context);
                        Context context2 = configMenu3.context;
                        GradientDrawable gradientDrawable2 = new GradientDrawable();
                        gradientDrawable2.setShape(GradientDrawable.RECTANGLE);
                        gradientDrawable2.setColor(Color.WHITE);
                        gradientDrawable2.setCornerRadius(configMenu3.density() * 22.0f);
                        configMenuView.setBackground(gradientDrawable2);
                        configMenuView.setElevation(configMenu3.dp(8));
                        configMenuView.addView(linearLayout, new FrameLayout.LayoutParams(configMenu3.dp(240), -2));
                        // The anchor's screen bounds drive the horizontal placement and, in every
                        // case except TOP, the vertical placement as well. rootBounds starts as
                        // the root view's screen bounds when that view has a positive size, and
                        // otherwise uses ConfigMenu.rootBounds(anchorView).
                        AnchorBounds screenBounds = ConfigMenu.screenBounds(anchorView);
                        AnchorBounds rootBounds;
                        View rootView = anchorView.getRootView();
                        if (rootView != null && rootView.getWidth() > 0 && rootView.getHeight() > 0) {
                            rootBounds = ConfigMenu.screenBounds(rootView);
                        } else {
                            rootBounds = ConfigMenu.rootBounds(anchorView);
                        }
                        AnchorBounds rootBounds2 = ConfigMenu.rootBounds(anchorView);
                        // For ordinals 0 to 2 that choice is replaced by rootBounds(anchorView);
                        // only ordinal 3 keeps it. rootBounds is read only in the TOP branch
                        // below.
                        switch (dockEdge.ordinal()) {
                            case 0:
                            case 1:
                            case 2:
                                rootBounds = rootBounds2;
                                break;
                            case 3:
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        int dp = configMenu3.dp(240);
                        int i3 = context2.getResources().getDisplayMetrics().heightPixels;
                        int i4 = context2.getResources().getDisplayMetrics().widthPixels;
                        // The card is measured before it is attached, at exactly the menu width,
                        // so its height is known for the vertical centring and for placing it
                        // above the anchor.
                        configMenuView.measure(View.MeasureSpec.makeMeasureSpec(dp, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, 0));
                        int measuredHeight = configMenuView.getMeasuredHeight();
                        // The gap between anchor and card depends on the edge: 20 for ordinal 0, 8
                        // for ordinals 1 and 2, and 1 for ordinal 3, each passed through dp().
                        switch (dockEdge.ordinal()) {
                            case 0:
                                i2 = 20;
                                break;
                            case 1:
                            case 2:
                                i2 = 8;
                                break;
                            case 3:
                                i2 = 1;
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        i2 = configMenu3.dp(i2);
                        // Place the menu next to the anchor on the side facing away from the docked edge, kept on screen
                        ConfigMenuPosition position;
                        if (!(dockEdge == DockEdge.TOP)) {
                            Pair pair;
                            // Ordinal 0 places the card above the anchor, 1 to its right, 2 to its
                            // left and 3 below it. For example, with the anchor at x=100, y=400,
                            // size 48, a gap of 16 and a height of 300, ordinal 1 gives x =
                            // 100+48+16 = 164 and y = 400+24-150 = 274.
                            switch (dockEdge.ordinal()) {
                                case 0:
                                    pair = new Pair(Integer.valueOf((screenBounds.x + (screenBounds.width / 2)) - (dp / 2)), Integer.valueOf((screenBounds.y - i2) - measuredHeight));
                                    break;
                                case 1:
                                    pair = new Pair(Integer.valueOf(screenBounds.x + screenBounds.width + i2), Integer.valueOf(screenBounds.y + (screenBounds.height / 2) - (measuredHeight / 2)));
                                    break;
                                case 2:
                                    pair = new Pair(Integer.valueOf(screenBounds.x - dp - i2), Integer.valueOf(screenBounds.y + (screenBounds.height / 2) - (measuredHeight / 2)));
                                    break;
                                case 3:
                                    pair = new Pair(Integer.valueOf((screenBounds.x + (screenBounds.width / 2)) - (dp / 2)), Integer.valueOf((screenBounds.y + screenBounds.height) + i2));
                                    break;
                                default:
                                    throw new NoWhenBranchMatchedException();
                            }
                            int pairX = ((Number) pair.getFirst()).intValue();
                            int pairY = ((Number) pair.getSecond()).intValue();
                            // Both coordinates are clamped so the card stays on the display. For
                            // example, with a display width of 1080 and a card width of 480, x=700
                            // becomes 600 and x=-50 becomes 0. Math.max(0, …) keeps the upper
                            // bound from going negative when the card is larger than the screen,
                            // which would make coerceIn throw.
                            position = new ConfigMenuPosition(RangesKt.coerceIn(pairX, 0, Math.max(0, i4 - dp)), RangesKt.coerceIn(pairY, 0, Math.max(0, i3 - measuredHeight)));
                        } else {
                            // This TOP branch centres the card horizontally on the anchor but sets
                            // y just below rootBounds rather than below the anchor itself.
                            position = new ConfigMenuPosition(RangesKt.coerceIn((screenBounds.x + (screenBounds.width / 2)) - (dp / 2), 0, Math.max(0, i4 - dp)), RangesKt.coerceIn((rootBounds.y + rootBounds.height) + i2, 0, Math.max(0, i3 - measuredHeight)));
                        }
                        // A transparent view spanning the screen is added first, and its touches
                        // go to TouchDispatcher with index 1. The card window is added after it.
                        View overlayView = new View(configMenu3.context);
                        overlayView.setBackgroundColor(0);
                        overlayView.setOnTouchListener(new TouchDispatcher(configMenu3, 1));
                        // Both windows use the overlay type from OverlayTypes and the same flags
                        // and format. Only the card window gets the menu width and the computed
                        // position.
                        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(-1, -1, OverlayTypes.getOverlayType(), 16777480, -3);
                        layoutParams.gravity = 8388659;
                        ViewManager windowManager = configMenu3.windowManager;
                        windowManager.addView(overlayView, layoutParams);
                        configMenu3.overlayView = overlayView;
                        WindowManager.LayoutParams layoutParams2 = new WindowManager.LayoutParams(dp, -2, OverlayTypes.getOverlayType(), 16777480, -3);
                        layoutParams2.gravity = 8388659;
                        layoutParams2.x = position.x;
                        layoutParams2.y = position.y;
                        // Scale and alpha are set before addView, so the card first appears small
                        // and transparent. The animator below then brings it to full size and
                        // opacity over 140 ms with a decelerating curve.
                        configMenuView.setScaleX(0.94f);
                        configMenuView.setScaleY(0.94f);
                        configMenuView.setAlpha(0.0f);
                        windowManager.addView(configMenuView, layoutParams2);
                        configMenu3.backdrop = configMenuView;
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(ObjectAnimator.ofFloat(configMenuView, "scaleX", new float[]{0.94f, 1.0f}), ObjectAnimator.ofFloat(configMenuView, "scaleY", new float[]{0.94f, 1.0f}), ObjectAnimator.ofFloat(configMenuView, "alpha", new float[]{0.0f, 1.0f}));
                        animatorSet.setDuration(140L);
                        animatorSet.setInterpolator(new DecelerateInterpolator());
                        animatorSet.start();
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        // For a different tool, the old name is kept before being overwritten so that its button
        // can be slid back.
        String previousTool = uiState.selectedTool;
        uiState.selectedTool = this.toolName;
        // A slide is skipped when the name has no layout in toolLayouts.
        FrameLayout frameLayout2 = (FrameLayout) this.toolBar.toolLayouts.get(previousTool);
        if (frameLayout2 != null) {
            this.toolBar.slideItem(frameLayout2, false);
        }
        FrameLayout layout = (FrameLayout) this.toolBar.toolLayouts.get(this.toolName);
        if (layout != null) {
            this.toolBar.slideItem(layout, true);
        }
        ToolSelectListener listener2 = this.toolBar.listener;
        if (listener2 != null) {
            // The toolbar's own toolModel is updated in addition to the bar's uiState, and
            // applySelectedTool runs only after the new name has been stored.
            final Toolbar toolbar2 = (Toolbar) ((ListenerHolder) listener2).toolbar;
            ToolModel toolModel = toolbar2.toolModel;
            toolModel.selectedTool = this.toolName;
            toolbar2.applySelectedTool();
            DrawingToolbarModel host = toolbar2.host;
            ShareHandler shareHandler = host.shareHandler;
            // SessionService.toolFor maps the name to a PenTool, which is applied only when a
            // canvas view exists. Without a listener the buttons still slide, but the canvas tool
            // is left unchanged.
            PenTool toolFor = SessionService.toolFor(shareHandler, this.toolName);
            CanvasView strokeCanvasView = (CanvasView) shareHandler.view;
            if (strokeCanvasView != null) {
                strokeCanvasView.setTool(toolFor);
            }
        }
    }
}

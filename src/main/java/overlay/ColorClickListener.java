/*
 * Handles a tap on one palette color. It records the color in the menu and applies it to the
 * canvas stroke. It stores the color for the currently selected tool in the tool model and in the
 * toolbar's UI state, and tints that tool's icon. Finally it rebuilds the swatch row from the same
 * palette.
 */
package overlay;

import state.ToolModel;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.share.ShareHandler;
import drawing.DrawingToolbarModel;

public final class ColorClickListener implements View.OnClickListener {
    public final ConfigMenu menu;
    public final int color;
    public final CirclePreviewView preview;
    public final int[] palette;

    public ColorClickListener(ConfigMenu configMenu, int i, CirclePreviewView circlePreviewView, int[] iArr) {
        this.menu = configMenu;
        this.color = i;
        this.preview = circlePreviewView;
        this.palette = iArr;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ConfigMenu configMenu = this.menu;
        int i = this.color;
        configMenu.selectedColor = i;
        DrawingToolbarModel drawingToolbarModel = configMenu.listener;
        ShareHandler shareHandler = drawingToolbarModel.shareHandler;
        CanvasView canvasView = (CanvasView) shareHandler.view;
        if (canvasView != null) {
            canvasView.setStrokeColor(i);
        }
        Toolbar toolbar = drawingToolbarModel.service.toolbar;
        if (toolbar != null) {
            ToolButtonBar colorPalette = toolbar.toolBar;
            ToolModel toolColorStore = toolbar.toolModel;
            // The selected tool comes from the button bar when the bar exists and reports one,
            // otherwise from the tool model. If both are null, no per-tool color is stored and
            // applySelectedTool is not called.
            String selectedTool = colorPalette == null ? null : colorPalette.getSelectedTool();
            if (selectedTool == null) {
                selectedTool = toolColorStore.selectedTool;
            }
            if (selectedTool != null) {
                // The tool model is updated even when there is no button bar; the bar's UI map and
                // icon are updated only when the bar exists.
                toolColorStore.toolColors.put(selectedTool, Integer.valueOf(i));
                ToolButtonBar colorPalette2 = toolbar.toolBar;
                if (colorPalette2 != null) {
                    colorPalette2.uiState.toolColors.put(selectedTool, Integer.valueOf(i));
                    FrameLayout frameLayout = (FrameLayout) colorPalette2.toolLayouts.get(selectedTool);
                    // The icon is taken to be the frame's second child. Frames with fewer than two
                    // children, or whose second child is not an ImageView, stay untinted.
                    if (frameLayout != null && frameLayout.getChildCount() >= 2) {
                        View childAt = frameLayout.getChildAt(1);
                        ImageView imageView = childAt instanceof ImageView ? (ImageView) childAt : null;
                        if (imageView != null) {
                            // SRC_IN paints the icon's visible pixels in the color and keeps its
                            // transparency.
                            imageView.setColorFilter(i, PorterDuff.Mode.SRC_IN);
                        }
                    }
                }
                toolbar.applySelectedTool();
            }
        }
        // The swatch's LinearLayout parent is emptied and receives a newly built row.
        // selectedColor was set above, so the new row reflects the choice. Any other parent type
        // leaves the row as it was.
        ViewParent parent = this.preview.getParent();
        LinearLayout linearLayout = parent instanceof LinearLayout ? (LinearLayout) parent : null;
        if (linearLayout != null) {
            linearLayout.removeAllViews();
            linearLayout.addView(configMenu.buildColorRow(this.palette));
        }
    }
}

/*
 * Copies the starting state from PenBoxToolState, then answers colour lookups by tool name.
 */
package state;

import java.util.LinkedHashMap;
import java.util.Map;

import overlay.PenBoxToolState;

/**
 * Pen box tool state: the selected tool name and the colour chosen for each tool. A tool with no
 * chosen colour is drawn black.
 */
public final class ToolModel {
    public String selectedTool;
    public final LinkedHashMap<String, Integer> toolColors;

    public ToolModel(PenBoxToolState state) {
        this.selectedTool = state.selectedTool;
        // The copy keeps the source map's iteration order and separates the two maps, so later
        // edits to one do not change the other.
        this.toolColors = new LinkedHashMap<>(state.toolColors);
    }

    public final int toolColor(String tool) {
        Integer color = this.toolColors.get(tool);
        // -16777216 is 0xFF000000, opaque black.
        return color != null ? color.intValue() : -16777216;
    }
}

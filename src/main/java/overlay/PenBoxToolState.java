/*
 * Holds the selected tool name and a map of colour ints keyed by tool name, and compares them by
 * value. equals checks both fields null-safely through Intrinsics.areEqual, and toString prints
 * both fields.
 */
package overlay;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class PenBoxToolState {
    public final String selectedTool;
    public final Map<String, Integer> toolColors;

    public PenBoxToolState(String str, Map<String, Integer> map) {
        this.selectedTool = str;
        this.toolColors = map;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PenBoxToolState)) {
            return false;
        }
        PenBoxToolState penBoxToolState = (PenBoxToolState) obj;
        if (!Intrinsics.areEqual(this.selectedTool, penBoxToolState.selectedTool)) {
            return false;
        }
        if (Intrinsics.areEqual(this.toolColors, penBoxToolState.toolColors) == false) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash is the map's hash plus 31 times the name's hash, which agrees with equals on
        // both fields. Unlike equals, it dereferences both fields, so a null field throws here.
        return this.toolColors.hashCode() + (this.selectedTool.hashCode() * 31);
    }

    public final String toString() {
        return "PenBoxToolState(selectedTool=" + this.selectedTool + ", toolColors=" + this.toolColors + ")";
    }
}

/*
 * An immutable value object describing a floating pen box: its tool state, whether it is expanded,
 * the edge it docks to, its position along that edge, an optional corner pin and a window frame.
 * The constructor sets all seven fields once. equals, hashCode and toString all read these fields,
 * so two instances are equal exactly when every field matches.
 */
package overlay;

import kotlin.jvm.internal.Intrinsics;

public final class FloatingPenBoxState {

    public final PenBoxToolState toolState;
    public final boolean isExpanded;

    public final DockEdge dockEdge;
    /**
     * Nullable: equals compares it with Intrinsics.areEqual, and hashCode counts null as 0.
     */
    public final Integer dockAxisCenter;
    public final boolean isCornerPinned;
    public final Corner pinnedCorner;
    public final AnchorBounds windowFrame;

    public FloatingPenBoxState(PenBoxToolState penBoxToolState, boolean isExpanded, DockEdge dockEdge, Integer dockAxisCenter, boolean isCornerPinned, Corner corner, AnchorBounds bounds) {
        this.toolState = penBoxToolState;
        this.isExpanded = isExpanded;
        this.dockEdge = dockEdge;
        this.dockAxisCenter = dockAxisCenter;
        this.isCornerPinned = isCornerPinned;
        this.pinnedCorner = corner;
        this.windowFrame = bounds;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FloatingPenBoxState)) {
            return false;
        }
        FloatingPenBoxState floatingPenBoxState = (FloatingPenBoxState) obj;
        // Object fields go through Intrinsics.areEqual, which treats two nulls as equal. dockEdge
        // and pinnedCorner are compared with ==, so they match only when they are the same
        // instance.
        return Intrinsics.areEqual(this.toolState, floatingPenBoxState.toolState) && this.isExpanded == floatingPenBoxState.isExpanded && this.dockEdge == floatingPenBoxState.dockEdge && Intrinsics.areEqual(this.dockAxisCenter, floatingPenBoxState.dockAxisCenter) && this.isCornerPinned == floatingPenBoxState.isCornerPinned && this.pinnedCorner == floatingPenBoxState.pinnedCorner && Intrinsics.areEqual(this.windowFrame, floatingPenBoxState.windowFrame);
    }

    @Override
    public final int hashCode() {
        // toolState and dockEdge are dereferenced without a null check, so both must be non-null
        // before hashing. The nullable fields below each add 0 when null.
        int hashCode = (this.dockEdge.hashCode() + ((Boolean.hashCode(this.isExpanded) + (this.toolState.hashCode() * 31)) * 31)) * 31;
        Integer num = this.dockAxisCenter;
        int hashCode2 = (Boolean.hashCode(this.isCornerPinned) + ((hashCode + (num == null ? 0 : num.hashCode())) * 31)) * 31;
        Corner corner = this.pinnedCorner;
        int hashCode3 = (hashCode2 + (corner == null ? 0 : corner.hashCode())) * 31;
        AnchorBounds bounds = this.windowFrame;
        return hashCode3 + (bounds != null ? bounds.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "FloatingPenBoxState(toolState=" + this.toolState + ", isExpanded=" + this.isExpanded + ", dockEdge=" + this.dockEdge + ", dockAxisCenter=" + this.dockAxisCenter + ", isCornerPinned=" + this.isCornerPinned + ", pinnedCorner=" + this.pinnedCorner + ", windowFrame=" + this.windowFrame + ")";
    }
}

/*
 * Positions a child against one of four dock edges and checks a camera for backward-compatible
 * capability. edgeTransform gives each edge an angle, an offset pair and a final factor.
 * layoutEdgeRect places a rect for an edge inside margin-bounded oriented space and pads it by a
 * gap on every side. isBackwardCompatible reads capabilities through the given provider.
 */
package app.camera.util;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;

public abstract class CameraGeometry {


    public static overlay.DockedChildPresentation edgeTransform(overlay.DockEdge edge, int nW, int nH) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(edge, "edge");
        float two = 2;
        // Float division keeps half pixels: for nW=1080 and nH=1920 this is 420.0 and the next
        // line is -420.0; an odd difference such as 1 gives 0.5.
        float halfHeightMinusWidth = (nH - nW) / two;
        float halfWidthMinusHeight = (nW - nH) / two;
        float unitScale = 1.0f;
        int ordinal = edge.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    // Ordinal 3 keeps a zero angle and no offset but passes -1 where the other
                    // edges pass 1.
                    return new overlay.DockedChildPresentation(nW, nH, 0.0f, 0.0f, 0.0f, -1.0f);
                }
                // Ordinals 1 and 2 differ only in the sign of the angle and share the same two
                // half-difference offsets.
                return new overlay.DockedChildPresentation(nW, nH, -90.0f, halfHeightMinusWidth, halfWidthMinusHeight, unitScale);
            }
            return new overlay.DockedChildPresentation(nW, nH, 90.0f, halfHeightMinusWidth, halfWidthMinusHeight, unitScale);
        }
        return new overlay.DockedChildPresentation(nW, nH, 0.0f, 0.0f, 0.0f, unitScale);
    }

    public static overlay.AnchorBounds layoutEdgeRect(overlay.DockEdge edge, int orientedW, int orientedH, int scaledW, int scaledH, Integer pref, int sheetGap, int leftEdgePx, int topEdgePx, int rightMinPx, int bottomMinPx) {
        int rectWidth;
        int rectHeight;
        int sideEdge;
        int x;
        int y;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(edge, "edge");
        // On the left and right edges the scaled size is rotated.
        if (edge == overlay.DockEdge.LEFT || edge == overlay.DockEdge.RIGHT) {
            rectWidth = scaledH;
            rectHeight = scaledW;
            sideEdge = 1;
        } else {
            rectWidth = scaledW;
            rectHeight = scaledH;
            sideEdge = 0;
        }
        int doubleGap = sheetGap * 2;
        int paddedWidth = rectWidth + doubleGap;
        int paddedHeight = rectHeight + doubleGap;
        // With no preferred center, side edges center along the oriented height and the others
        // along the oriented width.
        int center = pref != null ? pref.intValue() : sideEdge != 0 ? orientedH / 2 : orientedW / 2;
        int maxX = (orientedW - rightMinPx) - rectWidth;
        // Raising maxX to at least leftEdgePx keeps the final coerceIn range non-empty, since
        // coerceIn throws when its minimum exceeds its maximum; for orientedW=1080, rightMinPx=0
        // and a 1200-wide rect, maxX=-120 becomes leftEdgePx.
        if (maxX < leftEdgePx) {
            maxX = leftEdgePx;
        }
        int maxY = (orientedH - bottomMinPx) - rectHeight;
        if (maxY < topEdgePx) {
            maxY = topEdgePx;
        }
        int ordinal = edge.ordinal();
        if (ordinal == 0) {
            x = center - (rectWidth / 2);
        } else if (ordinal == 1) {
            x = leftEdgePx;
        } else if (ordinal == 2) {
            x = maxX;
        } else {
            if (ordinal != 3) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            x = center - (rectWidth / 2);
        }
        int ordinal2 = edge.ordinal();
        if (ordinal2 == 0) {
            y = maxY;
        } else if (ordinal2 == 1 || ordinal2 == 2) {
            y = center - (rectHeight / 2);
        } else {
            if (ordinal2 != 3) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            y = topEdgePx;
        }
        // Clamps the chosen corner inside the margins, then moves it out by sheetGap so the gap
        // surrounds the rect; for a non-side edge with ordinal 0, oriented 1080x1920, scaled
        // 400x300, no pref, gap 8 and zero margins this gives x=340, y=1620 and (332, 1612, 416,
        // 316).
        return new overlay.AnchorBounds(kotlin.ranges.RangesKt.coerceIn(x, leftEdgePx, maxX) - sheetGap, kotlin.ranges.RangesKt.coerceIn(y, topEdgePx, maxY) - sheetGap, paddedWidth, paddedHeight);
    }


    public static boolean isBackwardCompatible(String cameraId, cameraaccess.CameraManagerAccess cameraInfoProvider) throws cameracore.InitError {
        // Under Robolectric the check returns true without querying the camera service.
        if ("robolectric".equals(Build.FINGERPRINT)) {
            return true;
        }
        try {
            int[] capabilities = (int[]) cameraInfoProvider.getCharacteristics(cameraId).get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
            if (capabilities == null) {
                return false;
            }
            for (int capability : capabilities) {
                // Capability 0 is REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE; a null
                // capability list counts as not compatible.
                if (capability == 0) {
                    return true;
                }
            }
            return false;
        } catch (cameraaccess.CameraAccessError e) {
            // Access failures surface as an InitError wrapping a CameraUnavailableError.
            throw new cameracore.InitError(new cameracore.CameraUnavailableError(e));
        }
    }
}

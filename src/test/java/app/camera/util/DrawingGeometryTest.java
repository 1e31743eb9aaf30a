/*
 * Checks the drawing geometry helpers on shapes small enough to work out by hand. It covers
 * point-in-polygon for a concave outline, lasso containment through a Path, and point-to-segment
 * distance with clamping to the ends. It also covers segment intersection, including touching and
 * collinear cases, and the transforms that selection handles produce. Every expected number
 * follows from simple coordinates, so a failure points to the rule that changed.
 */
package app.camera.util;

import static org.junit.Assert.*;

import android.graphics.Path;
import android.graphics.RectF;

import app.drawing.StrokeSample;
import app.selection.SelectionHandle;
import app.selection.SelectionState;
import app.selection.SelectionTransform;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawingGeometryTest {
    /**
     * Turns flat x, y pairs into samples with fixed third and fourth arguments; integer division
     * drops an odd trailing value.
     */
    private static List<StrokeSample> poly(float... xy) {
        StrokeSample[] out = new StrokeSample[xy.length / 2];
        for (int i = 0; i < out.length; i++) out[i] = new StrokeSample(xy[2 * i], xy[2 * i + 1], 1f, 0L);
        return Arrays.asList(out);
    }

    @Test
    public void polygonContainsPointsOfItsConcaveArea() {
        // A U, 30 by 30, with a notch from x 10 to 20 cut in from y 30 down to y 10. So (15, 20)
        // sits in the notch, outside the shape, and (15, 5) in the solid band below the notch.
        List<StrokeSample> u = poly(0, 0, 30, 0, 30, 30, 20, 30, 20, 10, 10, 10, 10, 30, 0, 30);
        assertTrue(TypefaceFileUtil.isPointInPolygon(5, 20, u));
        assertTrue(TypefaceFileUtil.isPointInPolygon(15, 5, u));
        assertTrue(TypefaceFileUtil.isPointInPolygon(25, 20, u));
        assertFalse(TypefaceFileUtil.isPointInPolygon(15, 20, u));
        assertFalse(TypefaceFileUtil.isPointInPolygon(40, 5, u));
        assertFalse(TypefaceFileUtil.isPointInPolygon(5, -1, u));
        // Two points enclose no area, so no point is inside.
        assertFalse(TypefaceFileUtil.isPointInPolygon(1, 1, poly(0, 0, 10, 10)));

        // A square from -80 to -10 on both axes, placed entirely in negative coordinates; (-50,
        // -90) lies beyond its y = -80 edge.
        Path lasso = new Path();
        lasso.moveTo(-80, -80);
        lasso.lineTo(-10, -80);
        lasso.lineTo(-10, -10);
        lasso.lineTo(-80, -10);
        lasso.close();
        assertTrue(SelectionState.pathContains(lasso, -50, -50));
        assertFalse(SelectionState.pathContains(lasso, 5, 5));
        assertFalse(SelectionState.pathContains(lasso, -50, -90));
    }

    @Test
    public void segmentDistanceIsClampedToTheEnds() {
        // The segment runs from (0,0) to (10,0). (5,3) projects inside it, at distance 3. (15,3)
        // clamps to (10,0): sqrt(25 + 9) = sqrt(34). (-4,3) clamps to (0,0): distance 5.
        assertEquals(3f, TypefaceFileUtil.distanceToSegment(5, 3, 0, 0, 10, 0), 1e-5f);
        assertEquals((float) Math.sqrt(34), TypefaceFileUtil.distanceToSegment(15, 3, 0, 0, 10, 0), 1e-5f);
        assertEquals(5f, TypefaceFileUtil.distanceToSegment(-4, 3, 0, 0, 10, 0), 1e-5f);
        // A segment of zero length acts as a point, so the distance from (3,4) to the origin is 5.
        assertEquals(5f, TypefaceFileUtil.distanceToSegment(3, 4, 0, 0, 0, 0), 1e-5f);
    }

    @Test
    public void segmentsIntersectWhenCrossingOrTouching() {
        // Segments that cross at (5,5), a T that touches at (5,0), and collinear segments that
        // overlap from 5 to 10 all count.
        assertTrue(TypefaceFileUtil.segmentsIntersect(0, 0, 10, 10, 0, 10, 10, 0));
        assertTrue(TypefaceFileUtil.segmentsIntersect(0, 0, 10, 0, 5, 0, 5, 10));
        assertTrue(TypefaceFileUtil.segmentsIntersect(0, 0, 10, 0, 5, 0, 15, 0));
        // Parallel segments 1 apart do not intersect, and neither do collinear ones with a gap
        // between 1 and 2.
        assertFalse(TypefaceFileUtil.segmentsIntersect(0, 0, 10, 0, 0, 1, 10, 1));
        assertFalse(TypefaceFileUtil.segmentsIntersect(0, 0, 1, 0, 2, 0, 3, 0));
        // The lines y = x and y = 10 - x meet at (5,5), past the ends of both segments.
        assertFalse(TypefaceFileUtil.segmentsIntersect(0, 0, 4, 4, 10, 0, 6, 4));
        // The vertical segment starts at y 1, so it never reaches the horizontal one at y 0.
        assertFalse(TypefaceFileUtil.segmentsIntersect(0, 0, 10, 0, 5, 1, 5, 10));
    }

    @Test
    public void handlesScaleAboutTheOppositeSideAndRotateAboutTheCentre() {
        RectF b = new RectF(100, 100, 300, 200);
        // Dragging the right edge from x 300 to 400 widens 200 to 300 about the left edge at 100,
        // a scale of 1.5; the y movement is ignored.
        SelectionTransform right = CropHandleUtils.createCropHandle(SelectionHandle.RIGHT, 300, 150, 400, 170, b);
        assertEquals(100f, right.originX, 0f);
        assertEquals(1.5f, right.scaleX, 1e-5f);
        assertEquals(1f, right.scaleY, 0f);
        assertEquals(1.5f, right.strokeWidthScale, 1e-5f);
        assertEquals(new RectF(100, 100, 400, 200), right.transformBounds(b));

        // The opposite corner (300, 200) is the origin. Width 300 - 0 = 300 gives 1.5, and height
        // 200 - 150 = 50 gives 0.5.
        SelectionTransform corner = CropHandleUtils.createCropHandle(SelectionHandle.TOP_LEFT, 100, 100, 0, 150, b);
        assertEquals(300f, corner.originX, 0f);
        assertEquals(200f, corner.originY, 0f);
        assertEquals(1.5f, corner.scaleX, 1e-5f);
        assertEquals(0.5f, corner.scaleY, 1e-5f);
        assertEquals(1f, corner.strokeWidthScale, 1e-5f);

        // The new height is 101 - 100 = 1, a raw ratio of 0.01, and it comes out as 0.15.
        SelectionTransform bottom = CropHandleUtils.createCropHandle(SelectionHandle.BOTTOM, 200, 200, 200, 101, b);
        assertEquals(0.15f, bottom.scaleY, 1e-5f);
        assertEquals(1f, bottom.scaleX, 0f);
        // A size of -50 against 100 gives 0.5, not -0.5.
        assertEquals(0.5f, CropHandleUtils.scaleRatio(100, -50), 1e-5f);

        // About the centre (200, 150), the handle moves from angle 0 to a quarter turn. A 200 by
        // 100 box then becomes 100 by 200 around the same centre: 150, 50, 250, 250.
        SelectionTransform turn = CropHandleUtils.createCropHandle(SelectionHandle.ROTATE, 300, 150, 200, 250, b);
        assertEquals(Math.PI / 2, turn.rotation, 1e-5);
        assertEquals(1f, turn.scaleX, 0f);
        RectF turned = turn.transformBounds(b);
        assertEquals(150f, turned.left, 1e-3f);
        assertEquals(50f, turned.top, 1e-3f);
        assertEquals(250f, turned.right, 1e-3f);
        assertEquals(250f, turned.bottom, 1e-3f);

        // A move of +20, -30 shifts every edge by that amount: 100 + 20 = 120, 100 - 30 = 70.
        SelectionTransform move = CropHandleUtils.createCropHandle(SelectionHandle.MOVE, 150, 150, 170, 120, b);
        assertEquals(new RectF(120, 70, 320, 170), move.transformBounds(b));
    }
}

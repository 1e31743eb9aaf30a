/*
 * Gives the pipeline's sort orders by kind; any unlisted kind uses the kind-3 order.
 */
package ocr;

import android.graphics.Rect;

import java.util.Comparator;

/**
 * The orders the pipeline sorts by: kind 0 boxes by area, largest first, so that suppression keeps
 * the larger of two overlapping boxes; kind 1 rows by their mean center, top first; kind 2 the
 * lines of a row by their left edge; kind 3 lines by their vertical center before they are
 * grouped into rows.
 */
public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 0:
                // The arguments are swapped, which makes the area order descending. Boxes of 10×10
                // and 20×5 have equal areas and compare as 0, so their order is left to the sort.
                Rect first = (Rect) b;
                Rect second = (Rect) a;
                return Integer.compare(first.width() * first.height(), second.width() * second.height());
            case 1:
                return Float.compare(((RowBucket) a).avgY, ((RowBucket) b).avgY);
            case 2:
                return Integer.compare(((OcrLine) a).box.left, ((OcrLine) b).box.left);
            default:
                // centerY is an integer, so two lines whose centres differ by less than a pixel
                // can compare as equal.
                return Integer.compare(((OcrLine) a).box.centerY(), ((OcrLine) b).box.centerY());
        }
    }
}

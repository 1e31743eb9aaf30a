/*
 * Converts one element of a joined list to text, choosing the conversion by kind. For example, a
 * byte of -1 is masked to 255 and written as "ff".
 */
package ocr;

import kotlin.jvm.functions.Function1;

/**
 * The element formats of the pipeline's joins: kind 0 writes a byte as two lowercase hex digits
 * (for the MD5 string), kind 1 gives a line's text (for a row).
 */
public final class LineTextFormatter implements Function1 {
    public final int kind;

    public LineTextFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return String.format("%02x", ((Byte) value) & 255);
            default:
                // Every kind other than 0 casts the value to OcrLine.
                return ((OcrLine) value).text;
        }
    }
}

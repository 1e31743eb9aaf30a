/*
 * Supplies each OCR stage's default debug sink; kind is stored but invoke ignores it.
 */
package ocr;

import debug.bitmap.NoOpBitmapDumper;

import kotlin.jvm.functions.Function0;

/**
 * The default debug-sink providers of the OCR stages: kind 0 is the Detector's, kind 1 the
 * Recognizer's. Neither stage is given a sink of its own, so both give the no-op sink: the
 * detector and recognizer inputs are not dumped, while the pipeline's own sink still gets the
 * boxes and crops.
 */
public final class DefaultDebugSinkProvider implements Function0 {
    /**
     * Kept only as a value; invoke does not read it.
     */
    public final int kind;

    public DefaultDebugSinkProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Both kinds are default arguments that give the no-op sink.
        return NoOpBitmapDumper.INSTANCE;
    }
}

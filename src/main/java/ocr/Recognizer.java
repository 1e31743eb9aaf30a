package ocr;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the engine and config for recognition. The provider is invoked to obtain the sink for
 * dumped recognizer input.
 */
public final class Recognizer {
    public final OcrEngine engine;
    public final OcrConfig config;
    public final Function0 debugSinkProvider;

    public Recognizer(OcrEngine ocrEngine, OcrConfig ocrConfig) {
        Intrinsics.checkNotNullParameter(ocrEngine, "engine");
        this.engine = ocrEngine;
        this.config = ocrConfig;
        this.debugSinkProvider = new DefaultDebugSinkProvider(1);
    }
}

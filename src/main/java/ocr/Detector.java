/*
 * Builds a detection stage from an engine and a config. engine must be non-null, while config may
 * be null, and the debug sink always comes from the no-op provider.
 */
package ocr;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the engine and config for detection. The provider is invoked to obtain the sink for the
 * dumped detector input.
 */
public final class Detector {
    public final OcrEngine engine;
    public final OcrConfig config;
    public final Function0 debugSinkProvider;

    public Detector(OcrEngine ocrEngine, OcrConfig ocrConfig) {
        Intrinsics.checkNotNullParameter(ocrEngine, "engine");
        this.engine = ocrEngine;
        this.config = ocrConfig;
        this.debugSinkProvider = new DefaultDebugSinkProvider(0);
    }
}

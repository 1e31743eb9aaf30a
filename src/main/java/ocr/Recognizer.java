package ocr;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import unnamed.DispatcherFactory;

/**
 * Holds the engine and config for recognition. The dispatcher is invoked to obtain the sink for
 * dumped recognizer input.
 */
public final class Recognizer {
    public final OcrEngine engine;
    public final OcrConfig config;
    public final Function0 dispatcher;

    public Recognizer(OcrEngine ocrEngine, OcrConfig ocrConfig) {
        DispatcherFactory dispatcherFactory = new DispatcherFactory(1);
        Intrinsics.checkNotNullParameter(ocrEngine, "engine");
        this.engine = ocrEngine;
        this.config = ocrConfig;
        this.dispatcher = dispatcherFactory;
    }
}

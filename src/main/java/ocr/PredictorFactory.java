/*
 * Builds a predictor wrapper for an OcrPipeline: kind 0 yields a Detector, and any other kind
 * yields a Recognizer.
 */
package ocr;

import kotlin.jvm.functions.Function0;

public final class PredictorFactory implements Function0 {
   public final int kind;
   public final OcrPipeline source;

   public PredictorFactory(OcrPipeline pipeline, int kind) {
      this.kind = kind;
      this.source = pipeline;
   }

   @Override
   public final Object invoke() {
      // Each call creates a new instance from the pipeline's engine and config, and nothing is
      // cached here.
      switch(this.kind) {
      case 0:
         Detector detect = new Detector(this.source.engine, this.source.config);

         return detect;
      default:
         Recognizer recognize = new Recognizer(this.source.engine, this.source.config);

         return recognize;
      }
   }
}

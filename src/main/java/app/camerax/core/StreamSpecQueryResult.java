/*
 * Immutable value that pairs a map of stream specs with a maximum supported frame rate. Both
 * fields are compared in equals, mixed in hashCode and printed in toString, so two results match
 * only when the map and the rate both match.
 */
package app.camerax.core;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class StreamSpecQueryResult {
   public final Map streamSpecs;
   public final int maxSupportedFrameRate;

   public StreamSpecQueryResult(int maxSupportedFrameRate, Map streamSpecs) {
      // Throws on a null map, which lets hashCode call streamSpecs.hashCode() without a null
      // check.
      Intrinsics.checkNotNullParameter(streamSpecs, "streamSpecs");
      this.streamSpecs = streamSpecs;
      this.maxSupportedFrameRate = maxSupportedFrameRate;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof StreamSpecQueryResult)) {
         return false;
      } else {
         StreamSpecQueryResult that = (StreamSpecQueryResult)other;
         if (!Intrinsics.areEqual(this.streamSpecs, that.streamSpecs)) {
            return false;
         }
         return maxSupportedFrameRate == that.maxSupportedFrameRate;
      }
   }

   @Override
   public final int hashCode() {
      int result = streamSpecs.hashCode();
      // Uses the usual 31-multiplier fold. For example, a map hash of 0 and a rate of 30 give 0 *
      // 31 + 30 = 30.
      result = result * 31 + Integer.hashCode(maxSupportedFrameRate);
      return result;
   }

   @Override
   public final String toString() {
      return "StreamSpecQueryResult(streamSpecs=" + streamSpecs + ", maxSupportedFrameRate=" + maxSupportedFrameRate + ")";
   }
}

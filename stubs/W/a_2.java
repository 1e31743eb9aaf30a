// Stand-in for CameraX's AudioSpec: bitrate range, source format, source, sample rate range and
// channel count.
package W;

import android.util.Range;

public final class a_2 {
    public final Range<Integer> bitrate;
    public final Integer sourceFormat;
    public final Integer source;
    public final Range<Integer> sampleRate;
    public final Integer channelCount;

    public a_2(Range<Integer> bitrate, Integer sourceFormat, Integer source, Range<Integer> sampleRate, Integer channelCount) {
        this.bitrate = bitrate;
        this.sourceFormat = sourceFormat;
        this.source = source;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
    }
}

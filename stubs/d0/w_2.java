// Stand-in for EncoderImpl's MediaCodec callback: j = the codec was reset, l = its encoder.
package d0;

public final class w_2 {
    public boolean j;
    public final y_2 l;

    public w_2(y_2 encoder) {
        this.l = encoder;
    }
}

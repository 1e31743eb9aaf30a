// Stand-in for CameraX's BufferedAudioStream: l = buffer size in bytes, h = bytes per audio frame.
package Z;

public final class m_2 {
    public int l;
    public final int h;

    public m_2(int bufferSize, int packSize) {
        this.l = bufferSize;
        this.h = packSize;
    }
}

// Stand-in for CameraX's StreamSpec: a = the stream's resolution.
package F;

import android.util.Size;

public final class StreamSpec {
    /**
     * Only the resolution is kept, while CameraX's StreamSpec also carries the dynamic range and
     * the expected frame rate range.
     */
    public final Size a;

    public StreamSpec(Size resolution) {
        this.a = resolution;
    }
}

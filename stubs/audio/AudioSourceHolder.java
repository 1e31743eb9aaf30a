// Stand-in for CameraX's AudioSource: its AudioRecord and the executor its work runs on.
package audio;

import android.media.AudioRecord;

import java.util.concurrent.Executor;

public final class AudioSourceHolder {
    public final Executor executor;
    public AudioRecord audioRecord;

    public AudioSourceHolder(Executor executor, AudioRecord audioRecord) {
        this.executor = executor;
        this.audioRecord = audioRecord;
    }
}

// Stand-in for CameraX tasks the shrinker merged into one Runnable with a kind. Kind 24: release the
// audio source's AudioRecord, then complete the release future.
package runnables;

import audio.AudioSourceHolder;
import completion.Completer;

public final class ExecutorTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Object extra;

    public ExecutorTask(Object target, int kind, Object extra) {
        this.target = target;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public void run() {
        // Every kind runs the audio-release task; the other merged tasks are not imitated.
        AudioSourceHolder holder = (AudioSourceHolder) target;
        try {
            if (holder.audioRecord != null) {
                holder.audioRecord.release();
                holder.audioRecord = null;
            }
            ((Completer) extra).set(null);
        } catch (RuntimeException e) {
            ((Completer) extra).setException(e);
        }
    }
}

/*
 * Runnables posted to a handler so the work runs on that handler's thread: one kind hands a value
 * to a Flutter result, the other records that one resource finished releasing and completes the
 * registry's release when none remain.
 */
package app.callback;

import impl.ReleasableResource;
import impl.ResourceRegistry;

import io.flutter.plugin.common.MethodChannel;

/**
 * One Runnable whose behaviour depends on kind; target and extra hold a different object for each
 * kind. Kind 3 answers extra as the success value of the result in target. Kind 15 runs when the
 * resource in extra has finished releasing: it leaves the registry's releasing set, and the last
 * one completes the registry's release.
 */
public final class ReleaseRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object extra;

    public ReleaseRunnable(Object target, int kind, Object extra) {
        this.target = target;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public void run() {
        // Any kind other than 3 takes the release branch, so target must then be a
        // ResourceRegistry and extra a ReleasableResource.
        switch (kind) {
            case 3:
                ((MethodChannel.Result) target).success(extra);
                return;
            default: {
                ResourceRegistry registry = (ResourceRegistry) target;
                // The removal, the emptiness check and the clearing happen under the registry's
                // lock, so they see the same set as other removals.
                synchronized (registry.lock) {
                    registry.releasing.remove((ReleasableResource) extra);
                    if (registry.releasing.isEmpty()) {
                        // Sets the completer's value to null to mark the release done, then drops
                        // both references.
                        registry.releaseCompleter.set(null);
                        registry.releaseCompleter = null;
                        registry.releaseFuture = null;
                    }
                }
                return;
            }
        }
    }
}

// Stand-in for CameraX's camera repository release future (kind 4): the completer is kept in the
// registry and completed when the last camera has released.
package shutdown;

import completion.Completer;
import completion.CompleterResolver;
import impl.ResourceRegistry;

public final class ResourceFutureFactory implements CompleterResolver {
    public final ResourceRegistry registry;
    public final int kind;

    public ResourceFutureFactory(ResourceRegistry registry, int kind) {
        this.registry = registry;
        this.kind = kind;
    }

    @Override
    public Object resolveCompleter(Completer completer) {
        synchronized (registry.lock) {
            registry.releaseCompleter = completer;
        }
        return "CameraRepository-deinit";
    }
}

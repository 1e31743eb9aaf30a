// Stand-in for CameraX's CameraRepository: the registered cameras by id, the ones still releasing,
// and the shared release future with its completer (completed when the last one has released).
package impl;

import completion.Completer;
import completion.ResolvableFuture;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ResourceRegistry {
    public final Object lock = new Object();
    public final Map<String, ReleasableResource> resources = new LinkedHashMap<>();
    public final Set<ReleasableResource> releasing = new HashSet<>();
    public ResolvableFuture releaseFuture;
    public Completer releaseCompleter;
}

// Stand-in for Firebase's heartbeat controller as its component factory builds it: the context,
// the app's name, the heartbeat consumers, the deferred user-agent publisher and the executor.
package deps;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;

public final class SessionDependencies {
    public final Context context;
    public final String name;
    public final Set consumers;
    public final javax.inject.Provider userAgent;
    public final Executor executor;

    public SessionDependencies(Context context, String name, Set consumers, javax.inject.Provider userAgent, Executor executor) {
        this.context = context;
        this.name = name;
        this.consumers = consumers;
        this.userAgent = userAgent;
        this.executor = executor;
    }
}

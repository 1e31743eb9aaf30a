// Stand-in for the CameraX availability fetcher: the executor the fetch runs on and the source it
// reads.
package plugin;

import java.util.concurrent.Callable;

public final class DataFetcher {
    public final Object executor;
    public final Callable<Object> source;

    public DataFetcher(Object executor, Callable<Object> source) {
        this.executor = executor;
        this.source = source;
    }
}

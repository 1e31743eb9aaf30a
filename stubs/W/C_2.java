// Stand-in for the Recorder's pending configuration: d = cancelled, f = the configure future.
package W;

import java.util.concurrent.Future;

public final class C_2 {
    public boolean d;
    public Future f;
}

// Stand-in for the Context that image_picker's plugin hands its helpers (resizer, result cache,
// media scanner calls): a wrapper around the application context.
package plugin;

import android.content.Context;
import android.content.ContextWrapper;

public class PluginContext extends ContextWrapper {
    public PluginContext(Context base) {
        super(base);
    }
}

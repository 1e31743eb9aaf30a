// Stand-in for image_picker's file URI resolver: holds the context with which the picker asks the
// media scanner to index a taken photo or video.
package listener;

import android.content.Context;

public final class ListenerHolder {
    public final Context context;

    public ListenerHolder(plugin.PluginContext context) {
        this.context = context;
    }
}

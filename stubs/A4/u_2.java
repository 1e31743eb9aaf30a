// Stand-in for the Flutter embedding's PluginRegistry.ActivityResultListener.
package A4;

import android.content.Intent;

public interface u_2 {
    boolean a(int requestCode, int resultCode, Intent data);
}

/*
 * One-method contract for writing a given string into a given Android Bundle.
 */
package analytics;

import android.os.Bundle;

public interface BundleWriter {
    void putString(Bundle bundle, String str);
}

// Stand-in for image_picker's pending call state: the options of the call in progress (value) and
// the result that answers it once the picked file is ready.
package holder;

import io.flutter.plugin.common.MethodChannel;

public final class ValueHolder {
    public final Object value;
    public final MethodChannel.Result result;

    public ValueHolder(Object value, MethodChannel.Result result) {
        this.value = value;
        this.result = result;
    }
}

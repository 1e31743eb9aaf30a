// Stand-in for image_picker's pending call state: the options of the call in progress (value) and
// the result that answers it once the picked file is ready.
package holder;

public final class ValueHolder {
    public final Object value;
    public final A4.p_2 result;

    public ValueHolder(Object value, A4.p_2 result) {
        this.value = value;
        this.result = result;
    }
}

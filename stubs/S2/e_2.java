// Stand-in for Firebase encoders' ObjectEncoderContext, writing JSON: g adds one field under
// its descriptor's name; a nested context is added as a JSON object, a null value as JSON null.
package S2;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class e_2 {
    public final JSONObject a = new JSONObject();

    public final e_2 g(c_2 field, Object value) throws IOException {
        try {
            a.put(field.a, value == null ? JSONObject.NULL : value instanceof e_2 ? ((e_2) value).a : value);
        } catch (JSONException e) {
            throw new IOException("Cannot encode field " + field.a, e);
        }
        return this;
    }
}

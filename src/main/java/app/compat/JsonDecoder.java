/*
 * Contract building an N2.c_2 from a provider and a JSONObject; parsing may throw JSONException.
 */
package app.compat;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonDecoder {
    N2.c_2 parse(N2.CurrentTimeProvider provider, JSONObject json) throws JSONException;
}

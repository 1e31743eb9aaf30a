// Stand-in for Firebase encoders' ObjectEncoder: writes one value's fields into a context
// (an S2.e_2).
package S2;

import java.io.IOException;

public interface d_2 {
    void encode(Object value, Object context) throws IOException;
}

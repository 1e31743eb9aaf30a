// Stand-in for the function types the shrinker merged under one name: Firebase transport's
// Transformer (transform) and CameraX's AsyncFunction (apply, answering a future).
package futures;

import com.google.common.util.concurrent.ListenableFuture;

public interface Transformer {
    Object transform(Object input);

    ListenableFuture apply(Object input) throws Exception;
}

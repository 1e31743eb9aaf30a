// Stand-in for CameraX's ImageReaderProxy: hands out the newest image, or null when none is ready.
package impl;

import core.ImageProxy;

public interface ImageReaderProxy {
    ImageProxy acquireLatestImage();
}

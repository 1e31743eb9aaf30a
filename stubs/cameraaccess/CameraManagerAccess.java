// Stand-in for CameraX's CameraManagerCompat: a camera's characteristics from the system camera
// manager; a failed lookup becomes a CameraAccessError.
package cameraaccess;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

public final class CameraManagerAccess {
    public final CameraManager cameraManager;

    public CameraManagerAccess(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    /**
     * Looks up every time; CameraManagerCompat caches each camera's characteristics after the
     * first.
     */
    public CameraCharacteristics getCharacteristics(String cameraId) throws CameraAccessError {
        try {
            return cameraManager.getCameraCharacteristics(cameraId);
        } catch (CameraAccessException | IllegalArgumentException e) {
            throw new CameraAccessError(e);
        }
    }
}

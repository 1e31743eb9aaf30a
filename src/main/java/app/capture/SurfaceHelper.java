/*
 * Static one-line wrappers around platform calls for starting the two foreground services,
 * building and showing a SurfaceControl, and creating ImageReaders, each fixing the constants its
 * caller would otherwise pass.
 */
package app.capture;

import android.app.Notification;
import android.graphics.Insets;
import android.media.ImageReader;
import android.view.Surface;
import android.view.SurfaceControl;

import com.leisure.pnotes.bridge.ColorPickerCaptureForegroundService;
import com.leisure.pnotes.screenannotation.SessionService;

public abstract class SurfaceHelper {
    
    public static void startSessionForeground(SessionService service, Notification notification) {
        // The session service uses its own notification id and a fixed service type; the capture
        // service below takes its type from the caller.
        service.startForeground(11038, notification, 1073741824);
    }
    
    public static void startCaptureForeground(ColorPickerCaptureForegroundService service, Notification notification, int foregroundServiceType) {
        service.startForeground(11037, notification, foregroundServiceType);
    }
    
    public static SurfaceControl.Builder createSurfaceBuilder() {
        return new SurfaceControl.Builder();
    }
    
    public static void setBufferSize(SurfaceControl.Builder builder, int width, int height) {
        builder.setBufferSize(width, height);
    }
    
    public static Surface createSurface(SurfaceControl surfaceControl) {
        return new Surface(surfaceControl);
    }
    
    public static SurfaceControl.Transaction createTransaction() {
        return new SurfaceControl.Transaction();
    }
    
    public static void setSurfaceLayer(SurfaceControl.Transaction transaction, SurfaceControl surface) {
        // Layer 1000 orders this surface above siblings on lower layers of the same parent.
        transaction.setLayer(surface, 1000);
    }
    
    public static void showSurface(SurfaceControl.Transaction transaction, SurfaceControl surface) {
        transaction.setVisibility(surface, true);
    }
    
    public static void hideSurface(SurfaceControl.Transaction transaction, SurfaceControl surface) {
        transaction.setVisibility(surface, false);
    }
    
    public static void doNothing() {
    }
    
    public static ImageReader createImageReader(int width, int height) {
        // The two readers differ only in maxImages, 6 here and 4 in the legacy one; ImageListener
        // can hold one frame as pendingImage while acquiring another, and each acquired image
        // counts against this limit until closed.
        return ImageReader.newInstance(width, height, 34, 6, 256L);
    }
    
    public static ImageReader createLegacyImageReader(int width, int height) {
        return ImageReader.newInstance(width, height, 34, 4, 256L);
    }
    
    public static Insets createInsets(int bottom) {
        return Insets.of(0, 0, 0, bottom);
    }
}

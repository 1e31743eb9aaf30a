// Stand-in for CameraX's CameraInternal, the camera a surface transform is taken from.
package F;

/**
 * Declares no members, while CameraX's CameraInternal declares the camera's control and info
 * accessors.
 */
public interface G_2 {
}

// Stand-in for CameraX's PreviewOrientationIncorrectQuirk, a device quirk; a quirk set (o3.c_2) holds the quirks that apply.
package androidx.camera.camera2.internal.compat.quirk;

public final class PreviewOrientationIncorrectQuirk {
}

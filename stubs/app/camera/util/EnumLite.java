// Stand-in for protobuf's EnumLite, the enum-number interface that ML Kit's generated enums implement.
package app.camera.util;

public interface EnumLite {
    int getNumber();
}

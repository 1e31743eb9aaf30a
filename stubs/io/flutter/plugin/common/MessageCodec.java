// Stand-in for the Flutter embedding's MessageCodec. Messages travel in process as Java objects
// through the stand-in messenger (BinaryMessenger), so nothing is encoded.
package io.flutter.plugin.common;

public interface MessageCodec {
}

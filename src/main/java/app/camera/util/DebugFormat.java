/*
 * Formats byte buffers as hex and microsecond durations as clock strings for debug output.
 */
package app.camera.util;

import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public abstract class DebugFormat {
    public static String bufferToHex(ByteBuffer byteBuffer) {
        if (byteBuffer == null) {
            return "null";
        }
        int position = byteBuffer.position();
        try {
            int remaining = byteBuffer.remaining();
            byte[] bytes = new byte[remaining];
            byteBuffer.get(bytes);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < remaining; i++) {
                // Each byte becomes two uppercase hex digits and a space, negatives shown
                // unsigned: bytes 0x0A and -1 give "0A FF" after trim, and an empty buffer gives
                // "".
                sb.append(String.format("%02X ", Byte.valueOf(bytes[i])));
            }
            return sb.toString().trim();
        } finally {
            // Leave the buffer's position as it was.
            byteBuffer.position(position);
        }
    }

    public static String formatDuration(long micros) {
        long millis = TimeUnit.MICROSECONDS.toMillis(micros);
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis - TimeUnit.HOURS.toMillis(hours));
        long afterHours = millis - TimeUnit.HOURS.toMillis(hours);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(afterHours - TimeUnit.MINUTES.toMillis(minutes));
        // Micros are truncated to millis first: 3,723,004,500 µs is 3,723,004 ms, which splits
        // into 1 h, 2 min, 3 s and 4 ms and prints as 01:02:03.004; hours are not wrapped at 24.
        long remainderMillis = millis - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes) - TimeUnit.SECONDS.toMillis(seconds);
        return String.format(Locale.US, "%02d:%02d:%02d.%03d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds), Long.valueOf(remainderMillis));
    }
}

/*
 * Runs OcrPlugin's doOcrForText on the pnotes_ocr_bridge channel of a fully set-up MainActivity.
 * call() records each reply, waits for the plugin's background work, and then idles the main
 * looper so replies posted back are delivered. One test covers argument errors; the other sends a
 * real PNG and checks the files the pipeline leaves when a model file fails its checksum.
 */
package app.capture;

import io.flutter.plugin.common.MethodChannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.leisure.pnotes.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OcrPluginTest {
    /**
     * Replies accumulate across calls within a test, so a test that calls twice clears the list
     * first.
     */
    private final List<Object> replies = new ArrayList<>();

    private List<Object> call(MainActivity activity, Object args) throws Exception {
        activity.messenger.invokeMethod("pnotes_ocr_bridge", "doOcrForText", args, new MethodChannel.Result() {
            public void notImplemented() { replies.add("notImplemented"); }
            public void error(String code, String message, Object details) { replies.add(code + ": " + message); }
            public void success(Object result) { replies.add(result); }
        });
        for (Object plugin : activity.plugins) {
            // Waiting on an empty task submitted to the plugin's executor is how call() holds
            // until the OCR work has run; the main looper is then idled so replies posted to it
            // reach the Result.
            if (plugin instanceof OcrPlugin) ((OcrPlugin) plugin).executor.submit(() -> { }).get();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return replies;
    }

    @Test
    public void doOcrForTextWithoutBytesAnswersBadArgsAndWithOtherBytesAnError() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Error replies are recorded as "code: message", so a missing "bytes" entry gives code
        // bad_args.
        assertEquals(Collections.singletonList("bad_args: bytes required"), call(activity, Collections.emptyMap()));
        // the plugin's exception reaches Dart as the channel's error reply
        replies.clear();
        // A string where bytes belong makes the plugin fail with a cast error, reported under code
        // "error".
        call(activity, Collections.singletonMap("bytes", "text, not bytes"));
        assertEquals(1, replies.size());
        assertTrue((String) replies.get(0), ((String) replies.get(0)).startsWith("error: class java.lang.String cannot be cast"));
    }

    @Test
    public void doOcrForTextRunsPipelineAndAnswersMd5Refusal() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A 64×32 all-white bitmap is encoded as a lossless PNG and sent as the "bytes" argument.
        Bitmap bitmap = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        call(activity, Collections.singletonMap("bytes", png.toByteArray()));
        // The placeholder det.nb fails the fixed MD5: its copy is refused and removed.
        assertEquals(Collections.singletonList("ocr_failed: MD5 mismatch for ocr/det.nb"), replies);
        // The input image is written as ocr_image.png and a ppocr directory is created; neither
        // the refused model nor its ".part" temporary copy remains.
        File files = activity.getFilesDir();
        assertTrue(new File(files, "ocr_image.png").length() > 0);
        assertTrue(new File(files, "ppocr").isDirectory());
        assertFalse(new File(files, "ppocr/det.nb").exists());
        assertFalse(new File(files, "ppocr/det.nb.part").exists());
    }
}

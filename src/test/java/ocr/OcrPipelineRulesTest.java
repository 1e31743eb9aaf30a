/*
 * Drives OcrPipeline.recognize end to end on drawn bitmaps, with the engine's detector, recognizer
 * and key list replaced by small predictors built from text model files. The first test reads the
 * detected boxes through the debug sink to fix the detection rules: darkness threshold,
 * connectivity, minimum area, ordering and overlap suppression. The second test checks how
 * recognizer classes map to keys and how lines are grouped into rows and joined.
 */
package ocr;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.baidu.paddle.lite.MobileConfig;
import com.baidu.paddle.lite.PaddlePredictor;
import com.baidu.paddle.lite.PowerMode;

import debug.bitmap.BitmapDumpListener;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OcrPipelineRulesTest {
    private static final int GRAY_TEXT = Color.rgb(153, 153, 153); // darkness 0.4: text for detection, no ink for recognition

    /**
     * Writes the model text to a file under filesDir and creates the predictor from that file
     * through MobileConfig.
     */
    private static PaddlePredictor predictor(Context ctx, String name, String model) throws Exception {
        File file = new File(ctx.getFilesDir(), name);
        Files.write(file.toPath(), model.getBytes(StandardCharsets.UTF_8));
        MobileConfig config = new MobileConfig();
        config.setModelFromFile(file.getPath());
        return PaddlePredictor.createPaddlePredictor(config);
    }

    private static OcrPipeline pipeline(boolean debug) throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        OcrPipeline pipeline = new OcrPipeline(ctx, new OcrConfig(debug, "ocr/det.nb", "ocr/rec.nb", "ocr/keys.txt", PowerMode.LITE_POWER_HIGH));
        pipeline.engine.detector = predictor(ctx, "det", "det\nmean 0.485 0.456 0.406\nstd 0.229 0.224 0.225");
        // Each 8-column strip of the 48-row input scores class r (r = rows with ink) or the blank.
        pipeline.engine.recognizer = predictor(ctx, "rec", "rec 30\nmean 0.5 0.5 0.5\nstd 0.5 0.5 0.5");
        // Fifteen single-letter keys, a to o. In the second test, a strip with r ink rows decodes
        // to key r - 1, so 1 gives a and 5 gives e.
        pipeline.engine.lines = new ArrayList<>(Arrays.asList("abcdefghijklmno".split("")));
        // The predictors and keys were assigned directly above, so the engine is marked ready by
        // hand.
        pipeline.engine.ready = true;
        return pipeline;
    }

    private static Bitmap page(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        return bitmap;
    }

    private static void fill(Canvas canvas, int color, int left, int top, int right, int bottom) {
        Paint paint = new Paint();
        paint.setColor(color);
        canvas.drawRect(left, top, right, bottom, paint);
    }

    private static void ring(Canvas canvas, int left, int top, int right, int bottom) {
        fill(canvas, Color.BLACK, left, top, right, top + 1);
        fill(canvas, Color.BLACK, left, bottom - 1, right, bottom);
        fill(canvas, Color.BLACK, left, top, left + 1, bottom);
        fill(canvas, Color.BLACK, right - 1, top, right, bottom);
    }

    // A 20-row text line; its crop is padded by 14 so it reaches the recognizer unscaled, and strip k
    // of the crop covers the line's columns 8k-14 .. 8k-7, with inkRows[k] black rows at the bottom.
    private static void line(Canvas canvas, int left, int top, int width, int... inkRows) {
        fill(canvas, GRAY_TEXT, left, top, left + width, top + 20);
        for (int k = 0; k < inkRows.length; k++) {
            // Example for k = 2: from = 2 and to = 10, which covers line columns 2..9. Strip 0 and
            // part of strip 1 fall in the padding, which is why every call starts with a 0.
            int from = Math.max(0, 8 * k - 14);
            int to = Math.min(width, 8 * k - 6);
            if (inkRows[k] > 0 && to > from) {
                fill(canvas, Color.BLACK, left + from, top + 20 - inkRows[k], left + to, top + 20);
            }
        }
    }

    @Test
    public void detectionThresholdsComponentsAndSuppressesOverlaps() throws Exception {
        OcrPipeline pipeline = pipeline(true);
        List<Rect> boxes = new ArrayList<>();
        pipeline.debugSink = new BitmapDumpListener() {
            // Collects the boxes that detection reports, in the order the pipeline hands them
            // over.
            public void onBoxes(Bitmap bitmap, List list) { boxes.addAll(list); }
            public void onCrop(Bitmap bitmap, int i) { }
            public void onDetInput(int i, int i2, Bitmap bitmap) { }
            public void onRecInput(int i, int i2, Bitmap bitmap) { }
        };
        Bitmap bitmap = page(320, 96);
        Canvas canvas = new Canvas(bitmap);
        ring(canvas, 2, 2, 102, 82);
        ring(canvas, 12, 12, 92, 72); // IoU 0.6 with the outer ring: suppressed
        fill(canvas, Color.BLACK, 27, 22, 77, 62); // IoU 0.42 with the suppressed ring only: kept
        ring(canvas, 200, 40, 236, 90);
        fill(canvas, Color.BLACK, 205, 45, 231, 70); // IoU 0.36: suppressed
        fill(canvas, Color.BLACK, 200, 10, 210, 20);
        fill(canvas, Color.BLACK, 210, 20, 220, 30); // touches the previous one diagonally
        fill(canvas, Color.rgb(166, 166, 166), 240, 10, 260, 25); // darkness 0.35
        fill(canvas, Color.rgb(191, 191, 191), 240, 50, 270, 80); // darkness 0.25
        fill(canvas, Color.BLACK, 280, 10, 290, 20); // 100 pixels
        fill(canvas, Color.BLACK, 300, 10, 309, 21); // 99 pixels
        OcrPipeline.recognize(pipeline, bitmap);
        // Boxes come out in descending area: 8000, 2000, 1800, 400, 300, 100. The outer ring
        // suppresses the inner ring (area 4800) at IoU 0.6, and the right ring suppresses its fill
        // at 650 / 1800 = 0.36. The 2000 fill overlaps the outer ring only at 0.25 and survives.
        // The diagonal blocks merge into one 20 by 20 box, darkness 0.35 passes where 0.25 does
        // not, and 100 pixels is the smallest area kept.
        assertEquals(Arrays.asList(new Rect(2, 2, 102, 82), new Rect(27, 22, 77, 62), new Rect(200, 40, 236, 90),
                new Rect(200, 10, 220, 30),
                new Rect(240, 10, 260, 25), new Rect(280, 10, 290, 20)), boxes);
    }

    @Test
    public void linesDecodeWithKeysAndJoinInRows() throws Exception {
        Bitmap bitmap = page(640, 192);
        Canvas canvas = new Canvas(bitmap);
        line(canvas, 300, 30, 24, 0, 1, 1, 1, 1); // center 40: starts row 1
        line(canvas, 100, 40, 24, 0, 2, 2, 2, 2); // center 50
        line(canvas, 200, 64, 24, 0, 3, 3, 3, 3); // center 74: within 30 of the row's mean 45 only
        line(canvas, 400, 102, 24, 0, 5, 5, 5, 5); // center 112: starts row 2
        line(canvas, 60, 110, 24, 0, 4, 4, 4, 4);
        // repeat collapses, a blank lets it repeat, class 20 is past the 15 keys
        line(canvas, 100, 150, 66, 0, 0, 3, 3, 0, 3, 5, 20, 0, 4);
        // Row 1 holds centers 40, 50 and 74 and reads b c a when ordered by x. Center 112 lies too
        // far from that row, so it opens row 2, which reads d e. The last line decodes strips 2..9
        // as c, c (collapsed), blank, c, e, class 20 (dropped), blank, d, giving cced.
        assertEquals("b c a\nd e\ncced", OcrPipeline.recognize(pipeline(false), bitmap));
    }
}

/*
 * Turns a bitmap into recognized text with two Paddle Lite models: a detector finds text regions
 * and a recognizer reads each one. recognize first makes sure the shared OcrEngine has extracted
 * its model and key files and built both predictors. It then runs detection at reduced resolution,
 * maps connected regions of the score map back to source-pixel boxes, suppresses overlapping
 * boxes, then crops and reads each box. Finally it groups the resulting lines into rows joined by
 * spaces and newlines. The Detector and Recognizer lazies reach the predictors and key list
 * through their engine field, and debug hooks fire only when a config enables them.
 */
package ocr;

import kotlin.ranges.RangesKt;
import app.camera.util.ResolutionStrategyPigeon;

import debug.bitmap.BitmapDumpListener;
import debug.bitmap.BitmapDumper;
import debug.bitmap.NoOpBitmapDumper;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.baidu.paddle.lite.MobileConfig;
import com.baidu.paddle.lite.PaddlePredictor;
import com.baidu.paddle.lite.PowerMode;
import com.baidu.paddle.lite.Tensor;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.builders.ListBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class OcrPipeline {
    public final OcrConfig config;
    public final Lazy detector;
    public final Lazy recognizer;
    public final OcrEngine engine;
    /**
     * Starts as the no-op dumper and is replaced in the constructor only when debugging is on;
     * volatile so a sink assigned on one thread is seen by recognize running on another.
     */
    public volatile BitmapDumpListener debugSink;

    public OcrPipeline(Context context, OcrConfig config) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.config = config;
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        this.debugSink = NoOpBitmapDumper.INSTANCE;
        // The native Paddle Lite library is loaded here, so it is in place before any predictor is
        // created in recognize.
        System.loadLibrary("paddle_lite_jni");
        if (config.debugEnabled) {
            // Dumps go to an "ocr_debug" folder under the app-specific external files directory.
            this.debugSink = new BitmapDumper(new File(applicationContext.getExternalFilesDir(null), "ocr_debug"));
        }
        this.engine = new OcrEngine(applicationContext, config);
        // Both lazies are built on their first getValue; recognize reads them as a Detector and a
        // Recognizer.
        this.detector = LazyKt.lazy(new PredictorFactory(this, 0));
        this.recognizer = LazyKt.lazy(new PredictorFactory(this, 1));
    }

    /**
     * Static entry point that returns the text as rows separated by newlines, or an empty string
     * when no line is recognized, since joining an empty row list yields "".
     */
    public static String recognize(OcrPipeline pipeline, final Bitmap bitmap) {
        final List boxes;
        OcrEngine ocrEngine = pipeline.engine;
        // Double-checked initialization: the outer test skips locking once ready, and the inner
        // test inside the lock lets only one thread extract files and build predictors. ready is
        // set last, after the predictors and keys are assigned.
        if (!ocrEngine.ready) {
            synchronized (ocrEngine) {
                if (!ocrEngine.ready) {
                    File file = new File(ocrEngine.context.getFilesDir(), "ppocr");
                    file.mkdirs();
                    AssetManager detAssets = ocrEngine.context.getAssets();
                    Intrinsics.checkNotNullExpressionValue(detAssets, "getAssets(...)");
                    // extractAsset gets the configured asset path, a destination file with a fixed
                    // name in filesDir/ppocr and a fixed string; its returned path is what the
                    // model config and the key reader use.
                    String detModelPath = ocrEngine.extractAsset(detAssets, ocrEngine.config.detAssetPath, new File(file, "det.nb"), "91689bd958640af59e7914201299513f");
                    AssetManager recAssets = ocrEngine.context.getAssets();
                    Intrinsics.checkNotNullExpressionValue(recAssets, "getAssets(...)");
                    String recModelPath = ocrEngine.extractAsset(recAssets, ocrEngine.config.recAssetPath, new File(file, "rec.nb"), "4caf2d6eecc033174cc4c9e0db33052b");
                    AssetManager keysAssets = ocrEngine.context.getAssets();
                    Intrinsics.checkNotNullExpressionValue(keysAssets, "getAssets(...)");
                    String keysPath = ocrEngine.extractAsset(keysAssets, ocrEngine.config.keysAssetPath, new File(file, "keys.txt"), "02d9aeff2c3cc2d8c2bed482942106c3");
                    PowerMode detPowerMode = ocrEngine.config.powerMode;
                    MobileConfig detConfig = new MobileConfig();
                    detConfig.setModelFromFile(detModelPath);
                    detConfig.setPowerMode(detPowerMode);
                    // Math.max(2, 4) is 4, so both predictors run with four threads and the
                    // configured power mode.
                    detConfig.setThreads(Math.max(2, 4));
                    PaddlePredictor detPredictor = PaddlePredictor.createPaddlePredictor(detConfig);
                    Intrinsics.checkNotNullExpressionValue(detPredictor, "createPaddlePredictor(...)");
                    ocrEngine.detector = detPredictor;
                    PowerMode recPowerMode = ocrEngine.config.powerMode;
                    MobileConfig recConfig = new MobileConfig();
                    recConfig.setModelFromFile(recModelPath);
                    recConfig.setPowerMode(recPowerMode);
                    recConfig.setThreads(Math.max(2, 4));
                    PaddlePredictor recPredictor = PaddlePredictor.createPaddlePredictor(recConfig);
                    Intrinsics.checkNotNullExpressionValue(recPredictor, "createPaddlePredictor(...)");
                    ocrEngine.recognizer = recPredictor;
                    // Keys are read one per line as UTF-8, and recognizer class c maps to entry c
                    // - 1 because class 0 is treated as blank during decoding.
                    ocrEngine.lines = new ArrayList(FilesKt.readLines(new File(keysPath), Charsets.UTF_8));
                    ocrEngine.ready = true;
                }
            }
        }
        // The detector lazy is created here on first use; its config, not the pipeline's, decides
        // whether the detector input is dumped.
        Detector detector = (Detector) pipeline.detector.getValue();
        detector.getClass();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        OcrConfig ocrConfig = detector.config;
        // Shrink so that the longer side is at most 960 pixels
        float min = Math.min(960 * 1.0f / Math.max(width, height), 1.0f);
        float srcWidth = width;
        int scaledWidth = ResolutionStrategyPigeon.roundToInt(srcWidth * min);
        float srcHeight = height;
        int scaledHeight = ResolutionStrategyPigeon.roundToInt(srcHeight * min);
        // Detector input sides are multiples of 32, at least 32
        int detWidth = (scaledWidth / 32) * 32;
        // Continuing the example, 960 stays 960 and 540 floors to 512. A side below 32 after
        // flooring is raised to 32 instead of becoming zero.
        int alignedHeight = (scaledHeight / 32) * 32;
        if (detWidth < 32) {
            detWidth = 32;
        }
        int detHeight = 32;
        if (alignedHeight >= 32) {
            detHeight = alignedHeight;
        }
        Bitmap createBitmap = Bitmap.createBitmap(detWidth, detHeight, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(...)");
        Canvas canvas = new Canvas(createBitmap);
        Matrix matrix = new Matrix();
        float detWidthF = detWidth;
        float detHeightF = detHeight;
        // FILL stretches the whole source onto the aligned size, so the aspect ratio may shift
        // slightly; scaleX and scaleY below undo exactly this stretch.
        matrix.setRectToRect(new RectF(0.0f, 0.0f, srcWidth, srcHeight), new RectF(0.0f, 0.0f, detWidthF, detHeightF), Matrix.ScaleToFit.FILL);
        // Paint flag 2 is FILTER_BITMAP_FLAG, which turns on bilinear filtering while scaling.
        canvas.drawBitmap(bitmap, matrix, new Paint(2));
        if (ocrConfig.debugEnabled) {
            ((BitmapDumpListener) detector.debugSinkProvider.invoke()).onDetInput(detWidth, detHeight, createBitmap);
        }
        // Planar CHW input normalized with the ImageNet mean and deviation
        float[] detInput = new float[detHeight * 3 * detWidth];
        float[] mean = {0.485f, 0.456f, 0.406f};
        float[] std = {0.229f, 0.224f, 0.225f};
        // Each channel plane holds pixelCount floats: red starts at 0, green at pixelCount and
        // blue at 2 * pixelCount. The three indices advance together, so pixel i lands at offset i
        // in each plane.
        int blueIndex = detHeight * 2 * detWidth;
        int pixelCount = detHeight * detWidth;
        int[] pixels = new int[pixelCount];
        createBitmap.getPixels(pixels, 0, detWidth, 0, 0, detWidth, detHeight);
        int row = 0;
        int greenIndex = pixelCount;
        int redIndex = 0;
        while (row < detHeight) {
            int column = 0;
            while (column < detWidth) {
                int pixel = pixels[row * detWidth + column];
                // Pixels are ARGB ints, so bits 16-23 are red, 8-15 green and 0-7 blue; alpha is
                // ignored.
                detInput[redIndex] = (((((pixel >> 16) & 255) / 255.0f) - mean[0]) / std[0]);
                detInput[greenIndex] = (((((pixel >> 8) & 255) / 255.0f) - mean[1]) / std[1]);
                detInput[blueIndex] = ((((pixel & 255) / 255.0f) - mean[2]) / std[2]);
                column++;
                greenIndex++;
                blueIndex++;
                redIndex++;
            }
            row++;
        }
        // Ratios from detector coordinates back to source pixels, e.g. 1920 / 960 = 2.0 and 1080 /
        // 512 ≈ 2.11 for the example above.
        float scaleX = srcWidth / detWidthF;
        float scaleY = srcHeight / detHeightF;
        Detector detectorForRun = (Detector) pipeline.detector.getValue();
        detectorForRun.getClass();
        OcrEngine detEngine = detectorForRun.engine;
        PaddlePredictor paddlePredictor = detEngine.detector;
        // Each read of the predictor field is checked for null and throws Kotlin's
        // uninitialized-property exception naming detPredictor.
        if (paddlePredictor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("detPredictor");
            throw null;
        }
        Tensor input = paddlePredictor.getInput(0);
        Intrinsics.checkNotNullExpressionValue(input, "getInput(...)");
        // The tensor is resized to NCHW 1x3xHxW on every call because the detector input size
        // depends on the image.
        input.resize(new long[]{1, 3, detHeight, detWidth});
        input.setData(detInput);
        PaddlePredictor runPredictor = detEngine.detector;
        if (runPredictor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("detPredictor");
            throw null;
        }
        runPredictor.run();
        PaddlePredictor outputPredictor = detEngine.detector;
        if (outputPredictor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("detPredictor");
            throw null;
        }
        float[] floatData = outputPredictor.getOutput(0).getFloatData();
        Intrinsics.checkNotNullExpressionValue(floatData, "getFloatData(...)");
        ((Detector) pipeline.detector.getValue()).getClass();
        // The output is treated as one score per detector-input pixel in the same row-major order,
        // and a pixel counts as text when its score is at least 0.3.
        boolean[] mask = new boolean[pixelCount];
        int length = floatData.length;
        for (int i = 0; i < length; i++) {
            mask[i] = floatData[i] >= 0.3f;
        }
        // Connected regions of the thresholded map, 8-neighbourhood flood fill
        boolean[] visited = new boolean[pixelCount];
        ArrayList found = new ArrayList();
        // The queues are sized pixelCount because a pixel is marked visited when it is enqueued.
        // Each pixel is therefore queued at most once, and tail never exceeds pixelCount.
        int[] queueX = new int[pixelCount];
        int[] queueY = new int[pixelCount];
        // The eight offsets cover the four edge neighbours followed by the four diagonals.
        int[] dx = {1, -1, 0, 0, 1, 1, -1, -1};
        int[] dy = {0, 0, 1, -1, 1, -1, 1, -1};
        for (int y = 0; y < detHeight; y++) {
            for (int x = 0; x < detWidth; x++) {
                int index = (y * detWidth) + x;
                if (mask[index] && !visited[index]) {
                    queueX[0] = x;
                    queueY[0] = y;
                    visited[index] = true;
                    int maxY = y;
                    int maxX = x;
                    int tail = 1;
                    int head = 0;
                    int count = 0;
                    int minX = maxX;
                    int minY = maxY;
                    // Breadth-first walk: head reads and tail appends. count tallies the pixels in
                    // the region, while the min and max values track its bounding box in detector
                    // coordinates.
                    while (head < tail) {
                        int currentX = queueX[head];
                        int currentY = queueY[head];
                        head++;
                        count++;
                        for (int k = 0; k < 8; k++) {
                            int nextX = currentX + dx[k];
                            int nextY = currentY + dy[k];
                            if (nextX >= 0 && nextX < detWidth && nextY >= 0 && nextY < detHeight) {
                                int next = (nextY * detWidth) + nextX;
                                if (mask[next] && !visited[next]) {
                                    visited[next] = true;
                                    queueX[tail] = nextX;
                                    queueY[tail] = nextY;
                                    tail++;
                                    if (nextX < minX) {
                                        minX = nextX;
                                    }
                                    if (nextY < minY) {
                                        minY = nextY;
                                    }
                                    if (nextX > maxX) {
                                        maxX = nextX;
                                    }
                                    if (nextY > maxY) {
                                        maxY = nextY;
                                    }
                                }
                            }
                        }
                    }
                    // Regions under 100 detector pixels are discarded. Survivors are scaled to
                    // source pixels with floor for left and top and ceil for maxX + 1 and maxY +
                    // 1, so the exclusive right and bottom edges cover the last pixel. With scaleX
                    // 2.0, columns 10..19 give left 20 and right 40.
                    if (count >= 100) {
                        found.add(new Rect((int) (float) Math.floor(minX * scaleX), (int) (float) Math.floor(minY * scaleY), (int) (float) Math.ceil((maxX + 1) * scaleX), (int) (float) Math.ceil((maxY + 1) * scaleY)));
                    }
                }
            }
        }
        if (!found.isEmpty()) {
            // Drop boxes that overlap an earlier kept box by IoU >= 0.3
            List sortedWith = CollectionsKt.sortedWith(found, new SortComparator(0));
            final ArrayList kept = new ArrayList();
            boolean[] suppressed = new boolean[sortedWith.size()];
            int size = sortedWith.size();
            for (int i = 0; i < size; i++) {
                if (!suppressed[i]) {
                    final Rect rect = (Rect) sortedWith.get(i);
                    kept.add(rect);
                    int size2 = sortedWith.size();
                    for (int j = i + 1; j < size2; j++) {
                        if (!suppressed[j]) {
                            Rect other = (Rect) sortedWith.get(j);
                            int left = Math.max(rect.left, other.left);
                            int top = Math.max(rect.top, other.top);
                            int right = Math.min(rect.right, other.right);
                            int bottom = Math.min(rect.bottom, other.bottom);
                            // Example: (0,0,100,20) and (50,0,150,20) intersect in 50x20 = 1000,
                            // and the union is 2000 + 2000 - 1000 = 3000. IoU ≈ 0.33 suppresses
                            // the second box. A zero union is treated as no overlap, avoiding a
                            // division by zero.
                            int intersection = Math.max(0, bottom - top) * Math.max(0, right - left);
                            int area = rect.width() * rect.height();
                            int union = (other.width() * other.height()) + area - intersection;
                            if ((union == 0 ? 0.0f : (float) intersection / union) >= 0.3f) {
                                suppressed[j] = true;
                            }
                        }
                    }
                }
            }
            boxes = kept;
        } else {
            boxes = found;
        }
        // Boxes reach the debug sink in source coordinates, after suppression.
        if (pipeline.config.debugEnabled) {
            pipeline.debugSink.onBoxes(bitmap, boxes);
        }
        List lines;
        // With no boxes, recognition and row grouping are skipped, and the result is an empty
        // string.
        if (boxes.isEmpty()) {
            lines = EmptyList.INSTANCE;
        } else {
            ListBuilder builder = new ListBuilder(10);
            Iterator iterator = boxes.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                // index counts every box, including crops skipped below for size, so crop and
                // recognizer-input dump indices follow the box order.
                int nextIndex = index + 1;
                Rect rect = (Rect) iterator.next();
                Intrinsics.checkNotNullParameter(rect, "rect");
                int boxWidth = Math.max(rect.width(), 1);
                int boxHeight = Math.max(rect.height(), 1);
                // Padding is 20% of a side plus 10, using whichever side gives less; a 200x30 box
                // gets min(50, 16) = 16 pixels on every side.
                int padding = Math.min((int) (boxWidth * 0.2f) + 10, (int) (boxHeight * 0.2f) + 10);
                // Clamping keeps left and top inside the bitmap and right and bottom at least one
                // past them, so createBitmap always gets a width and height of at least 1.
                int cropLeft = RangesKt.coerceIn(rect.left - padding, 0, bitmap.getWidth() - 1);
                int cropTop = RangesKt.coerceIn(rect.top - padding, 0, bitmap.getHeight() - 1);
                Bitmap crop = Bitmap.createBitmap(bitmap, cropLeft, cropTop, RangesKt.coerceIn(rect.right + padding, cropLeft + 1, bitmap.getWidth()) - cropLeft, RangesKt.coerceIn(rect.bottom + padding, cropTop + 1, bitmap.getHeight()) - cropTop);
                Intrinsics.checkNotNullExpressionValue(crop, "createBitmap(...)");
                if (pipeline.config.debugEnabled) {
                    pipeline.debugSink.onCrop(crop, index);
                }
                // Crops of two pixels or fewer in either direction are not recognized and add no
                // line.
                if (crop.getWidth() > 2 && crop.getHeight() > 2) {
                    Recognizer recognizer = (Recognizer) pipeline.recognizer.getValue();
                    recognizer.getClass();
                    OcrConfig recConfig = recognizer.config;
                    // Recognizer input is 48 pixels high, 8 to 1600 pixels wide
                    float targetHeight = 48;
                    float scale = targetHeight / crop.getHeight();
                    // Height is fixed at 48, and width keeps the crop's aspect within 8..1600. A
                    // 300x62 crop scales by 48 / 62 ≈ 0.774 to about 232 pixels wide.
                    int recWidth = ResolutionStrategyPigeon.roundToInt(crop.getWidth() * scale);
                    if (recWidth < 8) {
                        recWidth = 8;
                    }
                    if (recWidth > 1600) {
                        recWidth = 1600;
                    }
                    Bitmap recBitmap = Bitmap.createBitmap(recWidth, 48, Bitmap.Config.ARGB_8888);
                    Intrinsics.checkNotNullExpressionValue(recBitmap, "createBitmap(...)");
                    Canvas recCanvas = new Canvas(recBitmap);
                    Matrix recMatrix = new Matrix();
                    recMatrix.setRectToRect(new RectF(0.0f, 0.0f, crop.getWidth(), crop.getHeight()), new RectF(0.0f, 0.0f, recWidth, targetHeight), Matrix.ScaleToFit.FILL);
                    recCanvas.drawBitmap(crop, recMatrix, new Paint(2));
                    if (recConfig.debugEnabled && index >= 0) {
                        ((BitmapDumpListener) recognizer.debugSinkProvider.invoke()).onRecInput(index, 48, recBitmap);
                    }
                    // 144 is 3 channels times 48 rows. The layout is the same planar one as the
                    // detector input, with green starting at 48 * recWidth and blue at 96 *
                    // recWidth.
                    float[] recInput = new float[144 * recWidth];
                    // A mean and deviation of 0.5 map each channel from 0..1 to -1..1.
                    float[] recMean = {0.5f, 0.5f, 0.5f};
                    float[] recStd = {0.5f, 0.5f, 0.5f};
                    int recPixelCount = recWidth * 48;
                    int[] recPixels = new int[recPixelCount];
                    recBitmap.getPixels(recPixels, 0, recWidth, 0, 0, recWidth, 48);
                    int recGreenIndex = recPixelCount;
                    int recBlueIndex = 96 * recWidth;
                    int recRedIndex = 0;
                    for (int recRow = 0; recRow < 48; recRow++) {
                        for (int recColumn = 0; recColumn < recWidth; recColumn++) {
                            int pixel = recPixels[(recRow * recWidth) + recColumn];
                            recInput[recRedIndex] = (((((pixel >> 16) & 255) / 255.0f) - recMean[0]) / recStd[0]);
                            recInput[recGreenIndex] = (((((pixel >> 8) & 255) / 255.0f) - recMean[1]) / recStd[1]);
                            recInput[recBlueIndex] = ((((pixel & 255) / 255.0f) - recMean[2]) / recStd[2]);
                            recRedIndex++;
                            recGreenIndex++;
                            recBlueIndex++;
                        }
                    }
                    Recognizer recognizerForRun = (Recognizer) pipeline.recognizer.getValue();
                    recognizerForRun.getClass();
                    OcrEngine recEngine = recognizerForRun.engine;
                    PaddlePredictor inputPredictor = recEngine.recognizer;
                    if (inputPredictor == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recPredictor");
                        throw null;
                    }
                    Tensor recTensor = inputPredictor.getInput(0);
                    Intrinsics.checkNotNullExpressionValue(recTensor, "getInput(...)");
                    recTensor.resize(new long[]{1, 3, 48, recWidth});
                    recTensor.setData(recInput);
                    PaddlePredictor recRunPredictor = recEngine.recognizer;
                    if (recRunPredictor == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recPredictor");
                        throw null;
                    }
                    recRunPredictor.run();
                    PaddlePredictor recOutputPredictor = recEngine.recognizer;
                    if (recOutputPredictor == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recPredictor");
                        throw null;
                    }
                    Tensor output = recOutputPredictor.getOutput(0);
                    Intrinsics.checkNotNullExpressionValue(output, "getOutput(...)");
                    long[] shape = output.shape();
                    float[] scores = output.getFloatData();
                    Intrinsics.checkNotNullExpressionValue(scores, "getFloatData(...)");
                    // Scores are read row-major as steps x classes, taking shape dimension 1 as
                    // time steps and dimension 2 as classes.
                    int steps = (int) shape[1];
                    int classes = (int) shape[2];
                    // Greedy CTC decoding: skip blanks (class 0) and repeats
                    StringBuilder sb = new StringBuilder();
                    // previous is updated on every step, blanks included. A character whose two
                    // runs are separated by a blank is emitted twice, while an unbroken run is
                    // emitted once.
                    int previous = -1;
                    int decodedCount = 0;
                    float scoreSum = 0.0f;
                    for (int step = 0; step < steps; step++) {
                        int offset = step * classes;
                        int best = 0;
                        float bestScore = -3.4028235E38f;
                        for (int c = 0; c < classes; c++) {
                            float value = scores[offset + c];
                            if (value > bestScore) {
                                best = c;
                                bestScore = value;
                            }
                        }
                        if (best != 0 && best != previous) {
                            String token;
                            // Class 18384 is emitted as a space without consulting the key list.
                            if (best == 18384) {
                                token = " ";
                            } else {
                                int keyIndex = best - 1;
                                if (keyIndex >= 0) {
                                    ArrayList keys = recEngine.lines;
                                    if (keys == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("keys");
                                        throw null;
                                    }
                                    // An index beyond the key list appends nothing, yet the step
                                    // still counts toward the confidence below.
                                    if (keyIndex < keys.size()) {
                                        ArrayList keyList = recEngine.lines;
                                        if (keyList == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("keys");
                                            throw null;
                                        }
                                        token = (String) keyList.get(keyIndex);
                                    } else {
                                        token = null;
                                    }
                                } else {
                                    token = null;
                                }
                            }
                            if (token != null) {
                                sb.append(token);
                            }
                            // This is the softmax probability of the chosen class at this step,
                            // computed with the step maximum subtracted so exp cannot overflow.
                            // Scores 2, 1, 0 give exp terms 1, 0.368 and 0.135, for a probability
                            // of about 0.665.
                            float maxScore = -3.4028235E38f;
                            for (int c = 0; c < classes; c++) {
                                maxScore = Math.max(maxScore, scores[offset + c]);
                            }
                            double expSum = 0.0d;
                            for (int c = 0; c < classes; c++) {
                                expSum += Math.exp(scores[offset + c] - maxScore);
                            }
                            scoreSum += (float) (Math.exp(scores[offset + best] - maxScore) / expSum);
                            decodedCount++;
                        }
                        previous = best;
                    }
                    // Confidence is the mean of those probabilities over emitted steps, or 0 when
                    // none were emitted. Lines with empty text are dropped.
                    float confidence = decodedCount == 0 ? 0.0f : scoreSum / decodedCount;
                    String text = sb.toString();
                    Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
                    if (text.length() > 0) {
                        builder.add(new OcrLine(text, confidence, rect));
                    }
                }
                index = nextIndex;
            }
            lines = CollectionsKt.build(builder);
        }
        Intrinsics.checkNotNullParameter(lines, "lines");
        Iterable rows;
        if (lines.isEmpty()) {
            rows = EmptyList.INSTANCE;
        } else {
            // Group lines into rows by their vertical centers
            List sortedLines = CollectionsKt.sortedWith(lines, new SortComparator(3));
            ArrayList buckets = new ArrayList();
            for (OcrLine ocrLine : (List<OcrLine>) sortedLines) {
                float centerY = ocrLine.box.centerY();
                float bestDistance = Float.MAX_VALUE;
                RowBucket nearest = null;
                for (RowBucket bucket : (ArrayList<RowBucket>) buckets) {
                    float abs = Math.abs(centerY - bucket.avgY);
                    if (abs <= 30.0f && abs < bestDistance) {
                        nearest = bucket;
                        bestDistance = abs;
                    }
                }
                if (nearest == null) {
                    buckets.add(new RowBucket(centerY, CollectionsKt.arrayListOf(new OcrLine[]{ocrLine})));
                    continue;
                }
                List items = nearest.items;
                items.add(ocrLine);
                int size = items.size();
                // Running mean of centers: a bucket at 100 holding one line that receives a line
                // at 110 moves to (100 * 1 + 110) / 2 = 105. Later lines are matched against the
                // updated average.
                nearest.avgY = ((nearest.avgY * (size - 1)) + centerY) / size;
            }
            if (buckets.size() > 1) {
                // Buckets are ordered by SortComparator(1) and the lines within each bucket by
                // SortComparator(2); together these set the reading order of the output.
                CollectionsKt.sortWith(buckets, new SortComparator(1));
            }
            ArrayList sortedRows = new ArrayList(buckets.size());
            rows = sortedRows;
            for (RowBucket bucket : (ArrayList<RowBucket>) buckets) {
                if (bucket.items.size() > 1) {
                    CollectionsKt.sortWith(bucket.items, new SortComparator(2));
                }
                sortedRows.add(bucket.items);
            }
        }
        ArrayList rowTexts = new ArrayList(CollectionsKt.collectionSizeOrDefault(rows, 10));
        for (List row2 : (Iterable<List>) rows) {
            // LineTextFormatter(1) turns each line into text, and the lines of a row are joined
            // with single spaces. Rows are then joined with newlines; a limit of -1 means nothing
            // is truncated.
            rowTexts.add(CollectionsKt.joinToString(row2, " ", "", "", -1, "...", new LineTextFormatter(1)));
        }
        return CollectionsKt.joinToString(rowTexts, "\n", "", "", -1, "...", null);
    }
}

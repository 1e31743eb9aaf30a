/*
 * Groups the immutable settings of one OCR pipeline; the constructor checks none of them, so a
 * null path or mode passes through unchanged.
 */
package ocr;

import com.baidu.paddle.lite.PowerMode;

/**
 * Settings of one OCR pipeline: whether intermediate bitmaps are dumped, the asset names of the
 * detection model, the recognition model and the key list, and the power mode of both predictors.
 * The app builds it with debugEnabled false, "ocr/det.nb", "ocr/rec.nb", "ocr/keys.txt" and
 * PowerMode.LITE_POWER_HIGH.
 */
public final class OcrConfig {
    public final boolean debugEnabled;
    public final String detAssetPath;
    public final String recAssetPath;
    public final String keysAssetPath;
    public final PowerMode powerMode;

    public OcrConfig(boolean debugEnabled, String detAssetPath, String recAssetPath, String keysAssetPath, PowerMode powerMode) {
        this.debugEnabled = debugEnabled;
        this.detAssetPath = detAssetPath;
        this.recAssetPath = recAssetPath;
        this.keysAssetPath = keysAssetPath;
        this.powerMode = powerMode;
    }
}

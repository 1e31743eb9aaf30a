// Stand-in for ML Kit's language-identification result as its encoder reads it.
package app.camera.util;

public final class LanguageIdResult {
    public final Float confidence;
    public final String languageCode;

    public LanguageIdResult(Float confidence, String languageCode) {
        this.confidence = confidence;
        this.languageCode = languageCode;
    }
}

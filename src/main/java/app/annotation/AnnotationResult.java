/*
 * An unchangeable record of how a session ended, which AnnotationStatePublisher flattens into the
 * nested "result" map sent to Dart.
 */
package app.annotation;

/** The outcome of a session: its status, the session id and the saved image's path. */
public final class AnnotationResult {
    public final AnnotationResultStatus status;
    public final int id;
    public final String path;

    public AnnotationResult(AnnotationResultStatus status, int id, String path) {
        this.status = status;
        this.id = id;
        this.path = path;
    }
}

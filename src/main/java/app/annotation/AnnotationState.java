/*
 * The fields are final, so a change to the session means storing a new AnnotationState in
 * AnnotationSessionStore.state.
 */
package app.annotation;

/** The annotation session's state: its id (the canvas id), phase and, once ended, its result. */
public final class AnnotationState {
    public final Integer id;
    public final AnnotationPhase phase;
    public final AnnotationResult result;

    public AnnotationState(Integer id, AnnotationPhase phase, AnnotationResult result) {
        this.id = id;
        this.phase = phase;
        this.result = result;
    }
}

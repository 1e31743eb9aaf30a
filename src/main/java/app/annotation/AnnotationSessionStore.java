/*
 * Keeps one StateHolder shared by the whole process, starting with no id, the IDLE phase and no
 * result.
 */
package app.annotation;

import app.coroutine.StateHolder;

/** The process-wide state of the annotation session, an AnnotationState. */
public final class AnnotationSessionStore {
    public static final StateHolder state = new StateHolder(new AnnotationState(null, AnnotationPhase.IDLE, null));

    private AnnotationSessionStore() {
    }
}

/*
 * The three phases an annotation session passes through; AnnotationSessionStore starts at IDLE.
 */
package app.annotation;

/** Where an annotation session stands. */
public enum AnnotationPhase {
    IDLE,
    ACTIVE,
    FINISHING
}

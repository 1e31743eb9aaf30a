/*
 * The ending statuses, published by name; COMPLETED is the only one.
 */
package app.annotation;

/** How an annotation session ended. */
public enum AnnotationResultStatus {
    COMPLETED
}

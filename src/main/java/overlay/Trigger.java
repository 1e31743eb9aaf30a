/*
 * Declares a callback with no arguments and no result, run by a click.
 */
package overlay;

/**
 * An action run by a click (ActionClickListener with any kind other than 0 and 1).
 */
public interface Trigger {
    void invoke();
}

package overlay;

/**
 * Listener a ToolButtonBar holds for its owner. The owner reads it back as a ListenerHolder.
 */
public interface ToolSelectListener {
}

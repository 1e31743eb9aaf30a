package overlay;

/**
 * Listener a ToolBar holds for its owner. The owner reads it back as a ListenerHolder.
 */
public interface ToolSelectListener {
}

/*
 * Stores the owning Toolbar in a final field set once when built; the interface it implements
 * declares no methods.
 */
package overlay;

/**
 * The ToolSelectListener a Toolbar gives its ToolButtonBar: it holds the owning Toolbar, which the
 * tool and undo/redo clicks reach through it.
 */
public final class ListenerHolder implements ToolSelectListener {
    public final Toolbar toolbar;

    public ListenerHolder(Toolbar toolbar) {
        this.toolbar = toolbar;
    }
}

/*
 * Bundles the canvas window's handler and the owning session service, which the pen box uses to
 * reach both; the pair is fixed at construction.
 */
package drawing;

import app.share.ShareHandler;
import com.leisure.pnotes.screenannotation.SessionService;

/**
 * What the pen box and its pop-ups act on: the canvas window (its CanvasView is the handler's
 * view) and the session service holding the pen box and the open pop-up.
 */
public final class DrawingToolbarModel {
    public final ShareHandler shareHandler;
    public final SessionService service;

    public DrawingToolbarModel(ShareHandler shareHandler, SessionService service) {
        this.shareHandler = shareHandler;
        this.service = service;
    }
}

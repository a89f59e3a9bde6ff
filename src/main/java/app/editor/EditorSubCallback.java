package app.editor;

import app.editor.views.EditorOverlay;
import photoframe.photoeditor.photoart.EditorActivity;

/**
 * Holds the editor and the overlay it was built for. It adds no methods.
 */
public class EditorSubCallback implements EditorOverlay.OverlayListener {

    public final EditorActivity activity;
    public final EditorOverlay overlay;

    public EditorSubCallback(EditorActivity activity, EditorOverlay overlay) {
        this.activity = activity;
        this.overlay = overlay;
    }
}

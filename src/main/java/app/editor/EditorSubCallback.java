package app.editor;

import app.photo.editor.views.EditorOverlay;
import photoframe.photoeditor.photoart.EditorActivity;

/**
 * The EditorOverlay.OverlayListener of one text layer: deletes it, or makes it the current text
 * layer.
 */
public class EditorSubCallback implements EditorOverlay.OverlayListener {

    public final EditorActivity activity;
    public final EditorOverlay overlay;

    public EditorSubCallback(EditorActivity activity, EditorOverlay overlay) {
        this.activity = activity;
        this.overlay = overlay;
    }

    @Override
    public void onDeleteClick() {
        activity.overlayViews.remove(overlay);
        activity.imageLastLayout.removeView(overlay);
        if (activity.currentImageLayer == overlay) {
            activity.currentImageLayer = null;
        }
    }

    @Override
    public void onEdit(EditorOverlay o) {
        // Only the touched text layer stays in edit mode.
        if (EditorActivity.getCurrentStickerView(activity) != null) {
            EditorActivity.getCurrentStickerView(activity).setInEdit(false);
        }
        if (activity.currentImageLayer != null) {
            activity.currentImageLayer.setInEdit(false);
        }
        activity.currentImageLayer = o;
        o.setInEdit(true);
    }
}

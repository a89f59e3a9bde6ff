package app.editor;

import app.photo.editor.views.EditorGroup;
import photoframe.photoeditor.photoart.EditorActivity;

/**
 * The EditorGroup.GroupListener of one sticker: deletes it, or makes it the current sticker.
 */
public class EditorGroupCallback implements EditorGroup.GroupListener {

    public final EditorActivity activity;
    public final EditorGroup group;

    public EditorGroupCallback(EditorActivity activity, EditorGroup group) {
        this.activity = activity;
        this.group = group;
    }

    @Override
    public void onDeleteClick() {
        activity.overlayViews.remove(group);
        activity.imageLastLayout.removeView(group);
        // If the current sticker were not cleared here, later taps would call setInEdit on a view
        // that has already been removed from the layout.
        if (EditorActivity.getCurrentStickerView(activity) == group) {
            EditorActivity.setCurrentStickerView(activity, null);
        }
    }

    @Override
    public void onEdit(EditorGroup g) {
        // Only the touched sticker stays in edit mode.
        if (EditorActivity.getCurrentStickerView(activity) != null) {
            EditorActivity.getCurrentStickerView(activity).setInEdit(false);
        }
        if (activity.currentImageLayer != null) {
            activity.currentImageLayer.setInEdit(false);
        }
        // The new sticker is stored as current before its edit mode is turned on, so the next edit
        // switch turns this one off.
        EditorActivity.setCurrentStickerView(activity, g);
        g.setInEdit(true);
    }
}

/*
 * Click handler that readies the editor for cropping. It ends edit mode on the current sticker and
 * image layer, then lets the activity check permission and crop.
 */
package app.editor;

import android.view.View;

import photoframe.photoeditor.photoart.EditorActivity;

public class EditorStaticCallListener implements View.OnClickListener {

    public final EditorActivity activity;

    public EditorStaticCallListener(EditorActivity activity) {
        this.activity = activity;
    }

    /**
     * Ends sticker and image-layer edit mode, then hands off to checkPermissionAndCrop.
     */
    @Override
    public void onClick(View view) {

        // Either may be absent; a null sticker view or image layer is simply skipped.
        if (EditorActivity.getCurrentStickerView(activity) != null) {
            EditorActivity.getCurrentStickerView(activity).setInEdit(false);
        }

        if (activity.currentImageLayer != null) {
            activity.currentImageLayer.setInEdit(false);
        }

        EditorActivity.checkPermissionAndCrop(activity);
    }
}

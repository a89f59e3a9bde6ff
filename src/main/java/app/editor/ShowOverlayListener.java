/*
 * Click handler that opens the frame picker layout after ending edit mode on the current sticker
 * and image layer.
 */
package app.editor;

import android.view.View;

import photoframe.photoeditor.photoart.EditorActivity;

public class ShowOverlayListener implements View.OnClickListener{

    public final EditorActivity activity;

    public ShowOverlayListener(EditorActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        // Behaves the same as ShowOverlayAltListener; a null sticker view or image layer is
        // skipped.
        if(EditorActivity.getCurrentStickerView(activity)!=null){
            EditorActivity.getCurrentStickerView(activity).setInEdit(false);
        }

        if(activity.currentImageLayer!=null){
            activity.currentImageLayer.setInEdit(false);
        }
        activity.frameDialogLayout.setVisibility(View.VISIBLE);
    }
}

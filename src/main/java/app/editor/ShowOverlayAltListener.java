/*
 * Click handler that takes the current sticker and image layer out of edit mode and then shows the
 * frame picker layout.
 */
package app.editor;

import android.view.View;

import photoframe.photoeditor.photoart.EditorActivity;

public class ShowOverlayAltListener implements View.OnClickListener{

    public final EditorActivity activity;

    public ShowOverlayAltListener(EditorActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        // Each is skipped when null, so the picker opens whether or not anything is being edited.
        if(EditorActivity.getCurrentStickerView(activity)!=null){
            EditorActivity.getCurrentStickerView(activity).setInEdit(false);
        }

        if(activity.currentImageLayer!=null){
            activity.currentImageLayer.setInEdit(false);
        }
        activity.frameDialogLayout.setVisibility(View.VISIBLE);
    }
}

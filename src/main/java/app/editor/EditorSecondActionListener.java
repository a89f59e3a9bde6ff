/*
 * Click handler that takes the current sticker and image layer out of edit mode and then opens the
 * activity's save dialog.
 */
package app.editor;

import android.view.View;

import photoframe.photoeditor.photoart.EditorActivity;

public class EditorSecondActionListener implements View.OnClickListener{

    public final EditorActivity activity;

    public EditorSecondActionListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Both are cleared before the dialog, so neither stays in edit mode while saving is
        // offered; each is skipped when null.
        if(EditorActivity.getCurrentStickerView(activity)!=null){
            EditorActivity.getCurrentStickerView(activity).setInEdit(false);
        }

        if(activity.currentImageLayer!=null){
            activity.currentImageLayer.setInEdit(false);
        }
        activity.showSaveDialog();
    }
}

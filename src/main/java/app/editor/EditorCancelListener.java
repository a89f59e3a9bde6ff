package app.editor;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import photoframe.photoeditor.photoart.EditorActivity;

public class EditorCancelListener implements View.OnClickListener {

    public final EditorActivity activity;
    public final AlertDialog dialog;

    public EditorCancelListener(EditorActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Either selection may be null, so each is checked before setInEdit is called on it.
        if (EditorActivity.getCurrentStickerView(activity) != null) {
            EditorActivity.getCurrentStickerView(activity).setInEdit(false);
        }
        if (activity.currentImageLayer != null) {
            activity.currentImageLayer.setInEdit(false);
        }
        dialog.dismiss();
    }
}

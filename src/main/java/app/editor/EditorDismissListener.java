package app.editor;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import photoframe.photoeditor.photoart.EditorActivity;

public class EditorDismissListener implements View.OnClickListener {

    public final EditorActivity activity;
    public final AlertDialog dialog;

    public EditorDismissListener(EditorActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (EditorActivity.getCurrentStickerView(activity) != null) {
            EditorActivity.getCurrentStickerView(activity).setInEdit(false);
        }
        if (activity.currentImageLayer != null) {
            activity.currentImageLayer.setInEdit(false);
        }
        // Edit mode is cleared before captureCanvas, so the capture is taken with no layer in edit
        // mode; saveImage then runs after the capture.
        activity.captureCanvas();
        activity.saveImage();
        dialog.dismiss();
    }
}

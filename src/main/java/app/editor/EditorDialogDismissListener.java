package app.editor;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import photoframe.photoeditor.photoart.EditorActivity;

public class EditorDialogDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    /**
     * Only dismisses the dialog. The activity argument is not kept.
     */
    public EditorDialogDismissListener(EditorActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

package app.editor;

import android.view.View;

import photoframe.photoeditor.photoart.EditorActivity;

public class EditorDialogDismissListener implements View.OnClickListener {

    public final b.a.a.l dialog;

    /**
     * Only dismisses the dialog. The activity argument is not kept.
     */
    public EditorDialogDismissListener(EditorActivity activity, b.a.a.l dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

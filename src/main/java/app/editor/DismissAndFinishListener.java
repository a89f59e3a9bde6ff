package app.editor;

import android.view.View;

import photoframe.photoeditor.photoart.EditorActivity;

public class DismissAndFinishListener implements View.OnClickListener {

    public final b.a.a.l dialog;
    public final EditorActivity activity;

    public DismissAndFinishListener(EditorActivity activity, b.a.a.l dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View view) {
        // Dismiss before finishing so the dialog is not left attached to an activity that is going
        // away.
        dialog.dismiss();
        activity.finish();
    }
}

/*
 * Click handler that closes the given dialog and then finishes the editor activity. The dialog is
 * dismissed first, so it is not left showing over an activity that is finishing.
 */
package app.editor;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import photoframe.photoeditor.photoart.EditorActivity;

public class DismissAndFinishListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final EditorActivity activity;

    public DismissAndFinishListener(EditorActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}

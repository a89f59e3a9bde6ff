package app.editor;

import android.content.DialogInterface;

import photoframe.photoeditor.photoart.EditorActivity;

/**
 * A no-op dialog button listener.
 */
public class EditorNoOpDialogListener implements DialogInterface.OnClickListener {

    /**
     * The activity argument is ignored, and nothing is kept.
     */
    public EditorNoOpDialogListener(EditorActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}

package app.editor;

import android.app.Dialog;
import android.view.View;

import photoframe.photoeditor.photoart.AlbumeFolderActivity;

/**
 * Closes the whole activity as well as the dialog. The dialog is dismissed first so it does not
 * outlive its activity.
 */
public class AlbumDismissDeleteListener implements View.OnClickListener {

    public final AlbumeFolderActivity activity;
    public final Dialog dialog;

    public AlbumDismissDeleteListener(AlbumeFolderActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        AlbumeFolderActivity.closeActivity(activity);
    }
}

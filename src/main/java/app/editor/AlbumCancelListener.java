/*
 * Closes a dialog on the album screen when its button is tapped, and does nothing else.
 */
package app.editor;

import android.app.Dialog;
import android.view.View;

import photoframe.photoeditor.photoart.AlbumeFolderActivity;

public class AlbumCancelListener implements View.OnClickListener {

    public final Dialog dialog;

    public AlbumCancelListener(AlbumeFolderActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}

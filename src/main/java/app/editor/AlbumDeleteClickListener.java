package app.editor;

import android.view.View;

import photoframe.photoeditor.photoart.AlbumeFolderActivity;

public class AlbumDeleteClickListener implements View.OnClickListener {

    public final AlbumeFolderActivity activity;
    public final int position;

    public AlbumDeleteClickListener(AlbumeFolderActivity activity, int i) {
        this.activity = activity;
        // The position is fixed when the listener is built, so each row's button needs its own
        // instance.
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        AlbumeFolderActivity.openDeleteDialog(activity, position);
    }
}

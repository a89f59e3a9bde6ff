package app.editor;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import java.io.File;

import photoframe.photoeditor.photoart.AlbumeFolderActivity;

public class AlbumDeleteConfirmListener implements View.OnClickListener {

    public final AlbumeFolderActivity activity;
    public final Dialog dialog;
    public final int position;

    public AlbumDeleteConfirmListener(AlbumeFolderActivity activity, Dialog dialog, int i) {
        this.activity = activity;
        this.dialog = dialog;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The position indexes the array returned by getImagePaths, so that array must be in the
        // same order as the grid.
        new File(AlbumeFolderActivity.getImagePaths(activity)[position]).delete();
        activity.imageAdapter.notifyDataSetChanged();
        activity.gridView.setAdapter(activity.imageAdapter);
        // The intent is read before finish, so the restarted screen gets the same extras and the
        // grid is built again.
        Intent intent = activity.getIntent();
        activity.finish();
        activity.startActivity(intent);
    }
}

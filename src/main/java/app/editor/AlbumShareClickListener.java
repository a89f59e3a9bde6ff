/*
 * Shares one album image through the system share chooser. The file path is looked up by index
 * only when the click happens, so the listener holds just the activity and the position.
 */
package app.editor;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

import photoframe.photoeditor.photoart.AlbumeFolderActivity;

/**
 * Shares the album image at the given position.
 */
public class AlbumShareClickListener implements View.OnClickListener {

    public final AlbumeFolderActivity activity;
    public final int position;

    public AlbumShareClickListener(AlbumeFolderActivity activity, int i) {
        this.activity = activity;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // The wildcard image type lets any app that accepts images appear in the chooser.
        shareIntent.setType("image/*");
        // The position must still index into the array getImagePaths returns at click time; the
        // image is passed as a file Uri built from that path.
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(
                new File(AlbumeFolderActivity.getImagePaths(activity)[position])));
        activity.startActivity(Intent.createChooser(shareIntent, "Share via"));
    }
}

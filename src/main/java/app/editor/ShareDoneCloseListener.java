package app.editor;

import android.view.View;

import photoframe.photoeditor.photoart.ShareDoneActivity;

/**
 * A tap leaves the share screen for the album through goToAlbum.
 */
public class ShareDoneCloseListener implements View.OnClickListener {

    public final ShareDoneActivity activity;

    public ShareDoneCloseListener(ShareDoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.goToAlbum();
    }
}

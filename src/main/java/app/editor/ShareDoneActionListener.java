package app.editor;

import android.view.View;

import photoframe.photoeditor.photoart.ShareDoneActivity;

/**
 * A tap closes every screen through the activity's static closeAllScreens.
 */
public class ShareDoneActionListener implements View.OnClickListener {

    public final ShareDoneActivity activity;

    public ShareDoneActionListener(ShareDoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ShareDoneActivity.closeAll(activity);
    }
}

package app.editor;

import android.view.View;

import photoframe.photoeditor.photoart.ShareDoneActivity;

/**
 * A tap shares the file through shareFile. Nothing is dismissed here.
 */
public class ShareDoneDismissListener implements View.OnClickListener {

    public final ShareDoneActivity activity;

    public ShareDoneDismissListener(ShareDoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shareFile();
    }
}

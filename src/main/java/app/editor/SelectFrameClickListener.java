package app.editor;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import photoframe.photoeditor.photoart.PhotoApp;
import photoframe.photoeditor.photoart.R;
import photoframe.photoeditor.photoart.SelectFrActivity;

public class SelectFrameClickListener implements AdapterView.OnItemClickListener {

    public final SelectFrActivity activity;

    public SelectFrameClickListener(SelectFrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Index i is used on PhotoApp.subFrames, so the grid must show that list in the same
        // order, as SelectFrameCallback2 sets it up.
        PhotoApp.lastPath = PhotoApp.subFrames.get(i).imageUrl;
        if (PhotoApp.previewBitmap != null) {
            PhotoApp.selectedBitmap = PhotoApp.previewBitmap;
            activity.openEditor();
            // The return stops here, so no photo dialog is shown when a preview bitmap is already
            // available.
            return;
        }
        Dialog dialog = new Dialog(activity, R.style.TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.select_photo);
        RelativeLayout relativeLayout = dialog.findViewById(R.id.dfhffgjfggh);
        dialog.show();
        relativeLayout.setOnClickListener(new SelectPhotoClickListener(this, dialog));
    }
}

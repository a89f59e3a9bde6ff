/*
 * Closes the picker dialog, then starts the cropping library's activity with guidelines turned on
 * and no source image. Its result comes back to the activity held by the owning
 * SelectFrameClickListener, which must be able to start activities for a result.
 */
package app.editor;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * The "select photo" row: closes the dialog and starts the crop screen, whose result
 * SelectFrActivity.onActivityResult handles under request code 203.
 */
public class SelectPhotoClickListener implements View.OnClickListener {

    public final SelectFrameClickListener listener;
    public final Dialog dialog;

    public SelectPhotoClickListener(SelectFrameClickListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is closed first so it is not left over the screen when the crop screen
        // returns.
        dialog.dismiss();
        CropImageOptions options = new CropImageOptions();
        options.guidelines = CropImageView.Guidelines.ON;
        // Lets the library check the option values before they are packed into the intent.
        options.validate();
        Intent intent = new Intent(listener.activity, CropImageActivity.class);
        Bundle bundle = new Bundle();
        // No source Uri is handed over here.
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", (Uri) null);
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
        // The source and options travel inside one nested bundle under the keys the crop activity
        // reads.
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
        listener.activity.startActivityForResult(intent, 203);
    }
}

/*
 * Receives each filtered thumbnail from GPUImage. While the activity's firstRun is set, it posts
 * an AddThumbnailTask to the UI thread, since views may only be touched there.
 */
package app.editor;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import photoframe.photoeditor.photoart.EditorActivity;

public class ThumbnailCallback implements GPUImage.ResponseListener<Bitmap> {

    public final EditorActivity activity;

    public ThumbnailCallback(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void response(Bitmap bitmap) {
        if (activity.firstRun) {
            activity.runOnUiThread(new AddThumbnailTask(this, bitmap));
        }
    }
}

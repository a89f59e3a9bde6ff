package app.editor;

import android.graphics.Bitmap;

import photoframe.photoeditor.photoart.EditorActivity;

public class ThumbnailCallback implements f.a.a.a.a.b_2.a_2<Bitmap> {

    public final EditorActivity activity;

    public ThumbnailCallback(EditorActivity activity) {
        this.activity = activity;
    }

    /**
     * Thumbnail views are built on the UI thread. Nothing is posted once firstRun is false.
     */
    @Override
    public void a(Bitmap bitmap) {
        if (activity.firstRun) {
            activity.runOnUiThread(new AddThumbnailTask(this, bitmap));
        }
    }
}

package app.editor;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import photoframe.photoeditor.photoart.EditorActivity;

/**
 * Built by PhotoItemClickListener; whatever it loads goes to that listener's editor.
 */
public class BitmapTarget extends CustomTarget<Bitmap> {
    public final PhotoItemClickListener listener;

    public BitmapTarget(PhotoItemClickListener listener) {
        this.listener = listener;
    }

    // Adds the loaded bitmap to the editor as a sticker
    @Override
    public void onResourceReady(Bitmap arg0, Transition<? super Bitmap> arg1) {
            Bitmap bitmap = (Bitmap) arg0;

        EditorActivity.addStickerTo(listener.editor, bitmap);
    }

    /**
     * Left empty, so nothing is cleared here.
     */
    @Override
    public void onLoadCleared(Drawable arg0) {
    }

}

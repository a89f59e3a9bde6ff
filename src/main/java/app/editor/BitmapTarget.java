/*
 * Glide target that, once the asynchronous bitmap load finishes, adds the bitmap as a sticker to
 * the editor reached through the listener that started the load.
 */
package app.editor;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import photoframe.photoeditor.photoart.EditorActivity;

public class BitmapTarget extends CustomTarget<Bitmap> {
    public final PhotoItemClickListener listener;

    public BitmapTarget(PhotoItemClickListener listener) {
        this.listener = listener;
    }

    // Adds the loaded bitmap to the editor as a sticker
    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        EditorActivity.addStickerTo(listener.editor, bitmap);
    }

    /**
     * Nothing from the bitmap is held here, so there is nothing to release when Glide clears the
     * load.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

}

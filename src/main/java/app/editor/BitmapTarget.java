package app.editor;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import photoframe.photoeditor.photoart.EditorActivity;

/**
 * Built by PhotoItemClickListener; whatever it loads goes to that listener's editor.
 */
public class BitmapTarget extends c.c.a.g.a.c_2 {
    public final PhotoItemClickListener listener;

    public BitmapTarget(PhotoItemClickListener listener) {
        this.listener = listener;
    }

    // Adds the loaded bitmap to the editor as a sticker
    @Override
    public void a(Object arg0, c.c.a.g.b.b_2 arg1) {
            // The result is cast straight to Bitmap; any other type throws ClassCastException.
            Bitmap bitmap = (Bitmap) arg0;

        EditorActivity.addStickerFromBitmap(listener.editor, bitmap);
    }

    /**
     * Left empty, so nothing is cleared here.
     */
    @Override
    public void c(Drawable arg0) {
    }

}

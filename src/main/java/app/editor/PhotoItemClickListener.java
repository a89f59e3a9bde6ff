/*
 * Item click handler for the sticker grid. It looks up the link for the clicked position, starts
 * an asynchronous Glide bitmap load into a BitmapTarget, and hides the sticker panel. The sticker
 * itself is added later, when BitmapTarget receives the bitmap.
 */
package app.editor;

import android.view.View;
import android.widget.AdapterView;
import android.graphics.Bitmap;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import photoframe.photoeditor.photoart.EditorActivity;
import photoframe.photoeditor.photoart.PhotoApp;

public class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    public final EditorActivity editor;

    public PhotoItemClickListener(EditorActivity editor) {
        this.editor = editor;
    }

    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

        // The clicked position indexes stickerLinks directly; lastPath keeps the frame's address.
        String stickerLink = PhotoApp.stickerLinks.get(arg2);
        // An empty link skips the load, but the panel is still hidden below.
        if (!stickerLink.equals("")) {
            RequestBuilder<Bitmap> bitmapRequest = Glide.with(editor).asBitmap();

            bitmapRequest.load(stickerLink);

            // DATA keeps the original downloaded bytes in the disk cache. Passing this to
            // BitmapTarget lets it reach the editor.
            bitmapRequest.diskCacheStrategy(DiskCacheStrategy.DATA).into(new BitmapTarget(this));

        }

        editor.stickerLayout.setVisibility(View.GONE);
    }
}

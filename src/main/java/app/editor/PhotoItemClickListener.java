package app.editor;

import android.view.View;
import android.widget.AdapterView;

import photoframe.photoeditor.photoart.EditorActivity;
import photoframe.photoeditor.photoart.PhotoApp;

public class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    public final EditorActivity editor;

    public PhotoItemClickListener(EditorActivity editor) {
        this.editor = editor;
    }

    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

        // The clicked position indexes stickerLinks directly, and lastPath is overwritten even
        // when the link is empty.
        PhotoApp.lastPath = PhotoApp.stickerLinks.get(arg2);
        // An empty link skips loading, but the sticker panel below is still hidden.
        if (!PhotoApp.lastPath.equals("")) {
            c.c.a.k load_bitmap = c.c.a.c_2.a(editor).a();

            load_bitmap.a(PhotoApp.lastPath);

            ((c.c.a.k) load_bitmap.a(c.c.a.c.b.r.c_4)).a(new BitmapTarget(this));

        }

        editor.stickerLayout.setVisibility(View.GONE);
    }
}

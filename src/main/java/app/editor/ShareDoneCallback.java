package app.editor;

import android.content.Intent;

import photoframe.photoeditor.photoart.EditorActivity;
import photoframe.photoeditor.photoart.ShareDoneActivity;

public class ShareDoneCallback extends c.e.b.a.a.b_2 {
    public final EditorActivity editor;

    public ShareDoneCallback(EditorActivity editor) {

        this.editor = editor;
    }

    /**
     * Opens ShareDoneActivity from the held editor.
     */
    @Override
    public void a() {
        Intent ss = new Intent(editor, ShareDoneActivity.class);
        editor.startActivity(ss);
    }

    /**
     * This and d() do nothing.
     */
    @Override
    public void a(int arg0) {
    }

    @Override
    public void d() {
    }
}

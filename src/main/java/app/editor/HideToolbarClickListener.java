/*
 * Click handler that sets the editor's fontStyleLayout to GONE, which hides it and frees its
 * layout space.
 */
package app.editor;

import android.view.View;

import photoframe.photoeditor.photoart.EditorActivity;

public class HideToolbarClickListener implements View.OnClickListener {
    public final EditorActivity editor;

public HideToolbarClickListener(EditorActivity editor) {
        this.editor = editor;
        }

    @Override
    public void onClick(View arg0) {
        editor.fontStyleLayout.setVisibility(View.GONE);
    }
}

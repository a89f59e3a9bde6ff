/*
 * Click handler that sets the editor's fontStyleLayout to GONE, which hides it and frees its
 * layout space.
 */
package app.editor;

import android.view.View;

import photoframe.photoeditor.photoart.EditorActivity;

public class HideSecondaryClickListener implements View.OnClickListener {
    public final EditorActivity editor;

public HideSecondaryClickListener(EditorActivity editor) {
        this.editor = editor;
        }

public void onClick(View arg0) {
        editor.fontStyleLayout.setVisibility(View.GONE);
        }
}

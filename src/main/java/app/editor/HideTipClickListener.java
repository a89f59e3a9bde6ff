/*
 * Click handler that sets the editor's textSizeInnerLayout to GONE, which hides it and frees its
 * layout space.
 */
package app.editor;

import android.view.View;

import photoframe.photoeditor.photoart.EditorActivity;

public class HideTipClickListener implements View.OnClickListener {
    public final EditorActivity editor;

public HideTipClickListener(EditorActivity editor) {
        this.editor = editor;

        }

public void onClick(View arg0) {
        editor.textSizeInnerLayout.setVisibility(View.GONE);
        }
}

/*
 * Click handler that sets the editor's stickerLayout to GONE, which hides it and frees its layout
 * space.
 */
package app.editor;

import android.view.View;

import photoframe.photoeditor.photoart.EditorActivity;

public class HideOverlayClickListener implements View.OnClickListener {
    public final EditorActivity editor;

public HideOverlayClickListener(EditorActivity editor) {
        this.editor = editor;
        }

public void onClick(View v) {
        editor.stickerLayout.setVisibility(View.GONE);
        }
}

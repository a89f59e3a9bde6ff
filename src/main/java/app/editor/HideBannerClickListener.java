/*
 * Click handler that sets the editor's textLayout to GONE, which hides it and frees its layout
 * space.
 */
package app.editor;

import android.view.View;

import photoframe.photoeditor.photoart.EditorActivity;

public class HideBannerClickListener implements View.OnClickListener {
    public final EditorActivity editor;

public HideBannerClickListener(EditorActivity editor) {
        this.editor = editor;
        }

public void onClick(View arg0) {
        editor.textLayout.setVisibility(View.GONE);
        }
}

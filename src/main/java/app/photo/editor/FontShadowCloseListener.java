/*
 * Hides the text-shadow panel when its close row is tapped.
 */
package app.photo.editor;

import android.view.View;

import photoframe.photoeditor.photoart.EditorActivity;

/**
 * FontShadowButtonListener extends this class, so both close controls run this same onClick.
 */
public class FontShadowCloseListener implements View.OnClickListener {

    public final EditorActivity activity;

    public FontShadowCloseListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Hides the shadow panel.
        activity.innerShadowLayout.setVisibility(View.GONE);
    }
}

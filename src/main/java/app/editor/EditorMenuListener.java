package app.editor;

import android.view.View;

import photoframe.photoeditor.photoart.EditorActivity;

/**
 * Each tap calls toggleFontStylePanel on the editor and does nothing more.
 */
public class EditorMenuListener implements View.OnClickListener {

    public final EditorActivity activity;

    public EditorMenuListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleFontStylePanel();
    }
}

package app.editor;

import android.view.View;

import photoframe.photoeditor.photoart.EditorActivity;

/**
 * Toggles the shadow panel, the same as EditorToolbarListener. No undo happens here.
 */
public class EditorUndoListener implements View.OnClickListener {

    public final EditorActivity activity;

    public EditorUndoListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleShadowPanel();
    }
}

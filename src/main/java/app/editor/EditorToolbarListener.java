package app.editor;

import android.view.View;

import photoframe.photoeditor.photoart.EditorActivity;

/**
 * Toggles the shadow panel, the same action as EditorUndoListener.
 */
public class EditorToolbarListener implements View.OnClickListener {

    public final EditorActivity activity;

    public EditorToolbarListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleShadowPanel();
    }
}

package app.editor;

import photoframe.photoeditor.photoart.EditorActivity;

/**
 * Carries the editor activity and adds no behavior of its own.
 */
public class EditorCallback implements c.d.a.a.a_2 {

    public final EditorActivity activity;

    public EditorCallback(EditorActivity activity) {
        this.activity = activity;
    }
}

package app.editor;

import app.editor.views.EditorGroup;
import photoframe.photoeditor.photoart.EditorActivity;

/**
 * The EditorGroup.GroupListener for a group of the editor.
 */
public class EditorGroupCallback implements EditorGroup.GroupListener {

    public final EditorActivity activity;
    public final EditorGroup group;

    /**
     * Keeps the editor and its group, and adds nothing beyond these fields.
     */
    public EditorGroupCallback(EditorActivity activity, EditorGroup group) {
        this.activity = activity;
        this.group = group;
    }
}

/*
 * Runnable that, when run, calls EditorActivity.bindTextEditViews on the editor it was built with.
 */
package app.editor;

import photoframe.photoeditor.photoart.EditorActivity;

public class EditorRunnable implements Runnable {
    public final EditorActivity editor;

    public EditorRunnable(EditorActivity editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        EditorActivity.bindTextEditViews(editor);
    }
}

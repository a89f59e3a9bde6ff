package app.photo.editor;

import photoframe.photoeditor.photoart.EditorActivity;

/**
 * The add-text button: the same as its row, it adds a text layer and asks for its text.
 */
public class TextAddButtonListener extends TextAddLayoutListener {

    public TextAddButtonListener(EditorActivity activity) {
        super(activity);
    }
}

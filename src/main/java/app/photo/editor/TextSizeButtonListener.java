package app.photo.editor;

import photoframe.photoeditor.photoart.EditorActivity;

/**
 * The text-size button: the same as its row, it toggles the size panel.
 */
public class TextSizeButtonListener extends TextSizeLayoutListener {

    public TextSizeButtonListener(EditorActivity activity) {
        super(activity);
    }
}

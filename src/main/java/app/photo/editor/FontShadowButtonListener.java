package app.photo.editor;

import photoframe.photoeditor.photoart.EditorActivity;

/**
 * The shadow panel's close button: the same as its close row, it hides the panel.
 */
public class FontShadowButtonListener extends FontShadowCloseListener {

    public FontShadowButtonListener(EditorActivity activity) {
        super(activity);
    }
}

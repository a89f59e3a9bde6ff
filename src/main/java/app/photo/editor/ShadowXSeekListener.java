package app.photo.editor;

import photoframe.photoeditor.photoart.EditorActivity;

/**
 * The shadow's horizontal offset bar: like the radius bar, it sets the shadow from all three bars.
 */
public class ShadowXSeekListener extends ShadowRadiusSeekListener {

    public ShadowXSeekListener(EditorActivity activity) {
        super(activity);
    }
}

package app.photo.editor;

import photoframe.photoeditor.photoart.EditorActivity;

/**
 * The shadow's vertical offset bar: like the radius bar, it sets the shadow from all three bars.
 */
public class ShadowYSeekListener extends ShadowRadiusSeekListener {

    public ShadowYSeekListener(EditorActivity activity) {
        super(activity);
    }
}

/*
 * Click handler that forwards each click to the activity's toggleFontStylePanel and holds no state
 * of its own beyond the activity it was given.
 */
package app.photo.editor;

import android.view.View;

import photoframe.photoeditor.photoart.EditorActivity;

public class TextStyleLayoutListener implements View.OnClickListener {

    public final EditorActivity activity;

    public TextStyleLayoutListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleFontStylePanel();
    }
}

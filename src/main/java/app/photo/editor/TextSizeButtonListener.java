package app.photo.editor;

import android.view.View;

import photoframe.photoeditor.photoart.EditorActivity;

public class TextSizeButtonListener implements View.OnClickListener {

    public final EditorActivity activity;

    public TextSizeButtonListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Same as TextSizeLayoutListener.
        activity.toggleTextSizePanel();
    }
}

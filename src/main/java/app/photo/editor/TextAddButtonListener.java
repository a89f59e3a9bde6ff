package app.photo.editor;

import android.view.View;

import photoframe.photoeditor.photoart.EditorActivity;

public class TextAddButtonListener implements View.OnClickListener {

    public final EditorActivity activity;

    public TextAddButtonListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Same as TextAddLayoutListener: add a text layer and ask for its text.
        activity.addImageLayer();
        activity.textEditorView.askText(activity.currentImageLayer);
    }
}

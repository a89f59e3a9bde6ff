package app.photo.editor;

import android.view.View;

import photoframe.photoeditor.photoart.EditorActivity;

public class TextAddLayoutListener implements View.OnClickListener {

    public final EditorActivity activity;

    public TextAddLayoutListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A new text layer becomes current, then its text is asked for.
        activity.addTextLayer();
        activity.textInputDialog.askText(activity.currentImageLayer);
    }
}

package app.photo.editor;

import android.view.View;

import photoframe.photoeditor.photoart.EditorActivity;

public class FontShadowButtonListener implements View.OnClickListener {

    public final EditorActivity activity;

    public FontShadowButtonListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.innerShadowLayout.setVisibility(View.GONE);
    }
}

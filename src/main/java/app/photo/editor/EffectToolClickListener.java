package app.photo.editor;

import android.view.View;

import photoframe.photoeditor.photoart.EditorActivity;

public class EffectToolClickListener implements View.OnClickListener {

    public final EditorActivity activity;

    public EffectToolClickListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Ends edit mode on the current sticker and text layer, either of which may be null.
        if (EditorActivity.getCurrentStickerView(activity) != null) {
            EditorActivity.getCurrentStickerView(activity).setInEdit(false);
        }
        if (activity.currentImageLayer != null) {
            activity.currentImageLayer.setInEdit(false);
        }
        activity.effectLayout.setVisibility(View.VISIBLE);
        // The thumbnails are built only the first time; the task creates effectThumbLayouts.
        if (activity.effectThumbLayouts == null) {
            activity.new FilterThumbnailTask().execute();
        }
    }
}

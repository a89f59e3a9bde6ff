package app.editor;

import android.view.View;

import photoframe.photoeditor.photoart.EditorActivity;

public class EditorHideOverlayListener implements View.OnClickListener {

    public final EditorActivity activity;

    public EditorHideOverlayListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The current sticker and the image layer both leave edit mode before the effect panel is
        // hidden. Either one may be null.
        if (EditorActivity.getCurrentStickerView(activity) != null) {
            EditorActivity.getCurrentStickerView(activity).setInEdit(false);
        }
        if (activity.currentImageLayer != null) {
            activity.currentImageLayer.setInEdit(false);
        }
        activity.effectLayout.setVisibility(View.GONE);
    }
}

package app.editor;

import android.view.View;

import photoframe.photoeditor.photoart.EditorActivity;

public class EditorShowOverlayListener implements View.OnClickListener {

    public final EditorActivity activity;

    public EditorShowOverlayListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Ends edit mode on the current sticker and image layer, then shows the sticker panel.
        // Either may be null.
        if (EditorActivity.getCurrentStickerView(activity) != null) {
            EditorActivity.getCurrentStickerView(activity).setInEdit(false);
        }
        if (activity.currentImageLayer != null) {
            activity.currentImageLayer.setInEdit(false);
        }
        activity.stickerLayout.setVisibility(View.VISIBLE);
    }
}

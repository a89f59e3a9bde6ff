/*
 * Click handler that hides the frame picker layout by setting it to GONE, so the layout also stops
 * taking up space.
 */
package app.editor;

import android.view.View;

import photoframe.photoeditor.photoart.EditorActivity;

public class HideOverlayListener implements View.OnClickListener {

    public final EditorActivity activity;

    public HideOverlayListener(EditorActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        activity.frameDialogLayout.setVisibility(View.GONE);
    }
}

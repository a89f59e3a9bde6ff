/*
 * Click handler that sends a view tap to the activity's onBackPressed, so the button acts like the
 * system back key.
 */
package app.editor;

import android.view.View;

import photoframe.photoeditor.photoart.EditorActivity;

public class BackPressListener implements View.OnClickListener {

    public final EditorActivity activity;

    public BackPressListener(EditorActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}

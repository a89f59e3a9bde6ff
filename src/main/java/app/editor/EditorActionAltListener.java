/*
 * Click handler that puts the editor back into its reset state by calling the activity's
 * resetEditState; it does nothing with the tapped view.
 */
package app.editor;

import android.view.View;

import photoframe.photoeditor.photoart.EditorActivity;

public class EditorActionAltListener implements View.OnClickListener{

    public final EditorActivity activity;

    public EditorActionAltListener(EditorActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        activity.resetEditState();
    }
}

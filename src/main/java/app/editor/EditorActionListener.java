/*
 * Click handler that calls the activity's resetEditState and ignores the tapped view, behaving the
 * same as EditorActionAltListener.
 */
package app.editor;

import android.view.View;

import photoframe.photoeditor.photoart.EditorActivity;

public class EditorActionListener implements View.OnClickListener{

    public final EditorActivity activity;

    public EditorActionListener(EditorActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        activity.resetEditState();
    }
}

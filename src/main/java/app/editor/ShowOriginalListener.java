/*
 * Click handler that shows the unfiltered PhotoApp.selectedBitmap in the main image view.
 * PhotoApp.resultBitmap is left as it is, so the filtered result is kept.
 */
package app.editor;

import android.view.View;

import photoframe.photoeditor.photoart.EditorActivity;
import photoframe.photoeditor.photoart.PhotoApp;

public class ShowOriginalListener implements View.OnClickListener{

    public final EditorActivity activity;

    public ShowOriginalListener(EditorActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        activity.mainImageView.setImageBitmap(PhotoApp.selectedBitmap);
    }
}

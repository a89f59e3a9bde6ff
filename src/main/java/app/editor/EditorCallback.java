package app.editor;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;

import photoframe.photoeditor.photoart.EditorActivity;

/**
 * The colour picker's OK: the picked colour is kept for the next opening and given to the
 * current text layer.
 */
public class EditorCallback implements ColorPickerClickListener {

    public final EditorActivity activity;

    public EditorCallback(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors) {
        activity.pickedColor = lastSelectedColor;
        if (activity.currentImageLayer != null) {
            activity.currentImageLayer.setTextColor(lastSelectedColor);
        }
    }
}

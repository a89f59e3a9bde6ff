/*
 * Seek bar listener that sets the font size of the editor's current text layer while dragging, and
 * shows a toast on release if no text layer exists yet.
 */
package app.editor;

import android.widget.SeekBar;

import photoframe.photoeditor.photoart.EditorActivity;

public class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EditorActivity editor;

    public FontSizeSeekListener(EditorActivity editor) {
        this.editor = editor;
    }

    public void onProgressChanged(SeekBar arg0, int number, boolean arg2) {
        // Progress values below 20 are ignored, so a drag to 15 leaves the size as it was.
        if (number >= 20 && editor.currentImageLayer != null) {
            editor.currentImageLayer.setFontSize(number);
        }
    }
    public void onStartTrackingTouch(SeekBar arg0) {
    }
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (editor.currentImageLayer == null) {
            AppUtils.showToast(editor, "Please add text first...");
        }
    }
}

/*
 * Item click handler for the font list that sets the chosen typeface on the editor's current text
 * layer, or shows a toast when no text layer exists yet.
 */
package app.editor;

import android.view.View;
import android.widget.AdapterView;

import photoframe.photoeditor.photoart.EditorActivity;
import photoframe.photoeditor.photoart.PhotoApp;
import app.handlers.model.TypefaceItem;

public class TypefaceItemClickListener implements AdapterView.OnItemClickListener {
    public final EditorActivity editor;

    public TypefaceItemClickListener(EditorActivity editor) {
        this.editor = editor;
    }

public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        if (editor.currentImageLayer != null) {
            // The path is PhotoApp.fontFolder plus the clicked item's trimmed fontName. For
            // example, 'fonts/' and ' a.ttf ' give 'fonts/a.ttf'.
            String fontPath =PhotoApp.fontFolder + ((TypefaceItem) EditorActivity.getFonts(editor).get(arg2)).fontName.trim();
            editor.currentImageLayer.setTextTypeface(fontPath);
        } else {
            AppUtils.showToast(editor, "Please add text first...");
        }
    }
}

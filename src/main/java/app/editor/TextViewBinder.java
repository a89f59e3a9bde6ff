/*
 * Binder that casts each item view to EditorOverlay and sets its text to the item string. The
 * constructor's editor argument is not kept.
 */
package app.editor;

import android.view.View;

import photoframe.photoeditor.photoart.EditorActivity;
import app.photo.editor.views.EditorOverlay;
import app.photo.editor.views.TextViewHelpers;

public class TextViewBinder implements TextViewHelpers.TextBinder{
    public TextViewBinder(EditorActivity editorActivity) {
    }
    @Override
    public void bind(View itemView, String item) {
        // A view of any other type throws ClassCastException here.
        EditorOverlay textView = (EditorOverlay) itemView;
        textView.setText(item);
    }
}

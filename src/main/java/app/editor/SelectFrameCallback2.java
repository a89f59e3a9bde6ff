package app.editor;

import photoframe.photoeditor.photoart.SelectFrActivity;

/**
 * Keeps the activity for FramePicker and adds no methods of its own.
 */
public class SelectFrameCallback2 implements FramePicker.SelectFrameHost {

    public final SelectFrActivity activity;

    public SelectFrameCallback2(SelectFrActivity activity) {
        this.activity = activity;
    }
}

package app.editor;

import android.view.View;

import photoframe.photoeditor.photoart.EditorActivity;

public class EditorEditRequiredListener implements View.OnClickListener {

    public final EditorActivity activity;

    public EditorEditRequiredListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.currentImageLayer != null) {
            EditorActivity.openColorPicker(activity);
        } else {
            AppUtils.showToast(activity, "Please First click Edit Button ");
        }
    }
}

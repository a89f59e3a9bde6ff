package app.editor;

import android.view.View;

import photoframe.photoeditor.photoart.MainActivity;

public class RequestStoragePermissionClickListener implements View.OnClickListener {
    public final MainActivity activity;

public RequestStoragePermissionClickListener(MainActivity activity1) {
        this.activity=activity1;
        }

public void onClick(View v) {
        // Both storage permission names go in one array, always passed with the value 1.
        b.f.a.b_2.a(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
        }
}

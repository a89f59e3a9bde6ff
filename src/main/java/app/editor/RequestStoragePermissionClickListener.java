/*
 * Click handler that asks for read and write external storage permissions with request code 1.
 * Android delivers the user's answer to the activity's onRequestPermissionsResult with that same
 * code.
 */
package app.editor;

import android.view.View;

import androidx.core.app.ActivityCompat;

import photoframe.photoeditor.photoart.MainActivity;

public class RequestStoragePermissionClickListener implements View.OnClickListener {
    public final MainActivity activity;

public RequestStoragePermissionClickListener(MainActivity activity1) {
        this.activity=activity1;
        }

public void onClick(View v) {
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
        }
}

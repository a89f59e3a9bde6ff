/*
 * Click handler that starts the AppSettings activity from the main activity on each click. It
 * passes no extras and keeps no state.
 */
package app.editor;

import android.content.Intent;
import android.view.View;

import photoframe.photoeditor.photoart.AppSettings;
import photoframe.photoeditor.photoart.MainActivity;

public class OpenSettingsClickListener implements View.OnClickListener {
    public final MainActivity activity;

public OpenSettingsClickListener(MainActivity activity) {
        this.activity = activity;
        }

public void onClick(View v) {
            activity.startActivity(new Intent(activity, AppSettings.class));
        }
}

/*
 * Click handler that shows a rate dialog whose link is PhotoApp.storeUrl followed by the package
 * name.
 */
package app.editor;

import android.view.View;

import photoframe.photoeditor.photoart.MainActivity;
import photoframe.photoeditor.photoart.PhotoApp;

public class RateAppClickListener implements View.OnClickListener {
    public final MainActivity activity;

public RateAppClickListener(MainActivity mainActivity) {
        this.activity=mainActivity;
        }

public void onClick(View v) {
        try {
           // For example, a storeUrl of 'x?id=' and a package of 'a.b' give 'x?id=a.b'. Any
           // exception here is caught and printed rather than thrown.
           AppUtils.showRateDialog(activity, PhotoApp.storeUrl + activity.getPackageName(), "Rate App", "Are you sure you want to rate my app?\nThanks for your support!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        }
}

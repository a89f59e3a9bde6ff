package app.editor;

import android.app.Dialog;
import android.view.View;

import photoframe.photoeditor.photoart.SplashActivity;

public class SplashCancelListener implements View.OnClickListener {

    public final SplashActivity activity;
    public final Dialog dialog;

    public SplashCancelListener(SplashActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        SplashActivity.exitApp(activity);
    }
}

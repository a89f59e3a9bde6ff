package app.editor;

import android.content.DialogInterface;

import photoframe.photoeditor.photoart.SplashActivity;

/**
 * Any button ends the splash screen. The dialog is dismissed first, then the activity finishes.
 */
public class SplashExitDialogListener implements DialogInterface.OnClickListener {

    public final SplashActivity activity;

    public SplashExitDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.finish();
    }
}

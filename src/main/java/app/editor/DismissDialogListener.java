/*
 * Click handler that cancels a dialog and then opens the ads dialog for the same activity. Unlike
 * dismiss, cancel also fires any cancel listener set on the dialog.
 */
package app.editor;

import static app.editor.AppUtils.showAdsDialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener{

    public final Dialog dialog;
    public final Activity activity;

    public DismissDialogListener(Dialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        showAdsDialog(activity);
    }
}

/*
 * Static helpers that the screens call directly, with no shared state between them. Network and
 * consent checks return at once, while the two consent requests answer later through their
 * listener objects. The consent dialog wires its three rows to separate listeners. The other
 * dialogs are plain AlertDialogs whose buttons either open a link or just dismiss.
 */
package app.editor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.ads.consent.ConsentInformation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import photoframe.photoeditor.photoart.PhotoApp;
import photoframe.photoeditor.photoart.R;

/**
 * Shared helpers of the screens: network state, toasts, the ad consent flow and small dialogs.
 */
public class AppUtils {
    public static final String TAG = "AppUtils";

    /**
     * Uses the system connectivity service, so any Context can be passed.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline rather than failing.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static boolean isConsentRequired(Context context) {
        // True when the consent SDK places the user in the EEA or cannot tell where they are.
        return ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Asks the consent SDK for the stored status; an undecided EEA user gets the consent dialog.
     */
    public static void showConsentForm(Context context, Activity activity) {
        // The request is asynchronous; nothing is shown here, and ConsentUpdateListener decides
        // what follows once the SDK answers.
        ConsentInformation.getInstance(context).requestConsentInfoUpdate(
                new String[]{PhotoApp.adMobPublisherId}, new ConsentUpdateListener(context, activity));
    }

    /**
     * The settings' consent row: the dialog opens whatever was chosen before, so the choice can
     * be changed.
     */
    public static void showConsentSettings(Context context, Activity activity) {
        // Differs from showConsentForm only in the listener that receives the SDK's answer.
        ConsentInformation.getInstance(context).requestConsentInfoUpdate(
                new String[]{PhotoApp.adMobPublisherId}, new ConsentUpdateWithDialogListener(context, activity));
    }

    /**
     * The caller decides whether back or an outside tap may dismiss the dialog. A forced first-run
     * choice would pass false.
     */
    public static void showConsentDialog(Context context, Activity activity, boolean cancelable) {
        Dialog dialog = new Dialog(activity, R.style.TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.consent);
        dialog.setCancelable(cancelable);
        TextView headerText = dialog.findViewById(R.id.eudialog_txt_appname);
        TextView descText = dialog.findViewById(R.id.eudialog_txt_desc);
        RelativeLayout continueLayout = dialog.findViewById(R.id.eudialog_rel_continue);
        // Each of the three rows gets its own listener, which receives the dialog so it can close
        // it.
        RelativeLayout nonPersonalizedLayout = dialog.findViewById(R.id.eudialog_rel_irrelevant);
        RelativeLayout exitLayout = dialog.findViewById(R.id.eudialog_rel_exit);
        headerText.setText(context.getString(R.string.app_name));
        descText.setText(PrivacyApplication.privacyMessage());
        continueLayout.setOnClickListener(new PersonalizedConsentListener(dialog, context));
        nonPersonalizedLayout.setOnClickListener(new NonPersonalizedConsentListener(dialog, context));
        // The exit row's listener also gets the activity, unlike the two consent rows.
        exitLayout.setOnClickListener(new DismissDialogListener(dialog, activity));
        dialog.show();
    }

    /**
     * Where the consent dialog's third choice leads: why the app shows ads.
     */
    public static void showAdsDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("We keep this app free by showing ads. You can change your ad choice in the settings.");
        builder.setPositiveButton("OK", null);
        builder.create().show();
    }

    /**
     * Date and time for saved file names, e.g. 20261216_184603.
     */
    public static String currentDateTime() {
        // Locale.US keeps the digits ASCII whatever the device language. HH is the 24-hour clock,
        // so names sort by time within a day.
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }

    public static void showRateDialog(Activity activity, String url, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        // Rate opens the given url with ACTION_VIEW, so the handling app is chosen by the system.
        builder.setPositiveButton("Rate", (dialog, which) ->
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
        // A null listener just dismisses the dialog.
        builder.setNegativeButton("Cancel", null);
        builder.create().show();
    }
}

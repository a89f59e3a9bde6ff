/*
 * Handles a consent information update like ConsentUpdateListener, but for users in the EEA or at
 * an unknown location it ends by opening the consent dialog. Personalized and non-personalized
 * statuses are saved to the consent SDK and PrefsStore, with ADS_CONSENT_SET marked, before the
 * dialog opens; an unknown status saves nothing. Outside the region, and on failure, it only logs.
 */
package app.editor;

import static app.editor.AppUtils.TAG;
import static app.editor.AppUtils.showConsentDialog;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import common.base.ads.consent.PrefsStore;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

public final class ConsentUpdateWithDialogListener implements ConsentInfoUpdateListener {

    public final Context context;
    public final Activity activity;

    public ConsentUpdateWithDialogListener(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        boolean inEeaRegion = ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown();
        if (inEeaRegion) {
            Log.e(TAG, "User is from EEA!");

            if (consentStatus == ConsentStatus.PERSONALIZED) {

                Log.e(TAG, "User approve PERSONALIZED Ads!");
                ConsentInformation.getInstance(context).setConsentStatus(ConsentStatus.PERSONALIZED);
                PrefsStore.getInstance().putBoolean("SHOW_NON_PERSONALIZE_ADS", false);
                PrefsStore.getInstance().putBoolean("ADS_CONSENT_SET", true);

            } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {

                Log.e(TAG, "User approve NON_PERSONALIZED Ads!");
                ConsentInformation.getInstance(context).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
                PrefsStore.getInstance().putBoolean("SHOW_NON_PERSONALIZE_ADS", true);
                PrefsStore.getInstance().putBoolean("ADS_CONSENT_SET", true);

            } else if (consentStatus == ConsentStatus.UNKNOWN) {
                // Nothing is written for an unknown status, so earlier preference values stay as
                // they were.
                Log.e(TAG, "User has neither granted nor declined consent!");
            } else {
                // Any status other than the three known ones returns here and skips the dialog.
                return;
            }


            // Shown for all three known statuses, including those just stored above, with true as
            // the third argument.
            showConsentDialog(context, activity, true);

        } else {
            Log.e(TAG, "User is not from EEA!");
        }
    }

    @Override
    public void onFailedToUpdateConsentInfo(String errorDescription) {
        Log.e(TAG, "Consent Status Failed :" + errorDescription);
    }
}

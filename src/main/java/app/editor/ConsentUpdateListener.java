/*
 * Handles the result of a request for ad consent information. It acts only when the request
 * location is in the EEA or unknown. A personalized or non-personalized status is then stored both
 * in the consent SDK and in PrefsStore, while an unknown status opens the consent dialog instead.
 * Outside that region, and on failure, it only logs.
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

public final class ConsentUpdateListener implements ConsentInfoUpdateListener {

    public final Context context;
    public final Activity activity;

    public ConsentUpdateListener(Context context, Activity activity) {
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
                // SHOW_NON_PERSONALIZE_ADS is the inverse of the chosen status: false for
                // personalized and true for non-personalized.
                PrefsStore.getInstance().putBoolean("SHOW_NON_PERSONALIZE_ADS", false);

            } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {

                Log.e(TAG, "User approve NON_PERSONALIZED Ads!");
                ConsentInformation.getInstance(context).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
                PrefsStore.getInstance().putBoolean("SHOW_NON_PERSONALIZE_ADS", true);

            } else {
                // An unknown status leaves ADS_CONSENT_SET unwritten. The dialog gets false here,
                // whereas ConsentUpdateWithDialogListener passes true.
                if (consentStatus == ConsentStatus.UNKNOWN) {
                    Log.e(TAG, "User has neither granted nor declined consent!");
                    showConsentDialog(context, activity, false);
                }
                return;
            }

            // Reached only after one of the two explicit choices has been stored.
            PrefsStore.getInstance().putBoolean("ADS_CONSENT_SET", true);
        } else {
            Log.e(TAG, "User is not from EEA!");
        }
    }

    @Override
    public void onFailedToUpdateConsentInfo(String errorDescription) {
        Log.e(TAG, "Consent Status Failed :" + errorDescription);
    }
}

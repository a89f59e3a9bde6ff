package app.editor;

import android.util.Log;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import common.base.ads.consent.PrefsStore;
import com.google.ads.consent.ConsentStatus;

import photoframe.photoeditor.photoart.SplashActivity;

public class SplashConsentListener implements ConsentInfoUpdateListener {

    public final SplashActivity activity;

    public SplashConsentListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailedToUpdateConsentInfo(String str) {
        Log.e("Consent Status :", "Status Failed :" + str);
        SplashActivity.startInterstitialLoad(activity);
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        // An unknown location is handled the same way as a location inside the EEA.
        if (ConsentInformation.getInstance(activity).isRequestLocationInEeaOrUnknown()) {
            Log.e(activity.logTag, "User is from EEA!");
            PrefsStore.getInstance().putBoolean("EEA_USER", true);
            if (consentStatus == ConsentStatus.PERSONALIZED) {
                Log.e("Consent Status :", "User approve PERSONALIZED Ads!");
                ConsentInformation.getInstance(activity).setConsentStatus(ConsentStatus.PERSONALIZED);
                PrefsStore.getInstance().putBoolean("SHOW_NON_PERSONALIZE_ADS", false);
            } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                Log.e(activity.logTag, "User approve NON_PERSONALIZED Ads!");
                ConsentInformation.getInstance(activity).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
                PrefsStore.getInstance().putBoolean("SHOW_NON_PERSONALIZE_ADS", true);
            } else if (consentStatus == ConsentStatus.UNKNOWN) {
                Log.e(activity.logTag, "User has neither granted nor declined consent!");
                // UNKNOWN status shows the consent dialog and returns, so no interstitial load
                // starts from here and ADS_CONSENT_SET is left unset.
                activity.showConsentDialog(false);
                return;
            } else {
                // Any other status returns without setting ADS_CONSENT_SET and without starting a
                // load.
                return;
            }
            PrefsStore.getInstance().putBoolean("ADS_CONSENT_SET", true);
        } else {
            Log.e(activity.logTag, "User is not from EEA!");
            PrefsStore.getInstance().putBoolean("EEA_USER", false);
        }
        SplashActivity.startInterstitialLoad(activity);
    }
}

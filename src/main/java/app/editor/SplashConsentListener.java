package app.editor;

import android.util.Log;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import photoframe.photoeditor.photoart.SplashActivity;

/**
 * Decides how startup goes on once consent info arrives. The interstitial loads only after consent
 * is settled or the check fails.
 */
public class SplashConsentListener implements ConsentInfoUpdateListener {

    public final SplashActivity activity;

    public SplashConsentListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String str) {
        Log.e("Consent Status :", "Status Failed :" + str);
        SplashActivity.loadInterstitialAdFor(activity);
    }

    @Override
    public void a(ConsentStatus consentStatus) {
        if (ConsentInformation.a(activity).e()) {
            Log.e(activity.logTag, "User is from EEA!");
            c.b.a.a.b_2.a().a("EEA_USER", true);
            if (consentStatus == ConsentStatus.PERSONALIZED) {
                Log.e("Consent Status :", "User approve PERSONALIZED Ads!");
                ConsentInformation.a(activity).a(ConsentStatus.PERSONALIZED);
                c.b.a.a.b_2.a().a("SHOW_NON_PERSONALIZE_ADS", false);
            } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                Log.e(activity.logTag, "User approve NON_PERSONALIZED Ads!");
                ConsentInformation.a(activity).a(ConsentStatus.NON_PERSONALIZED);
                c.b.a.a.b_2.a().a("SHOW_NON_PERSONALIZE_ADS", true);
            } else if (consentStatus == ConsentStatus.UNKNOWN) {
                Log.e(activity.logTag, "User has neither granted nor declined consent!");
                activity.showConsentDialog(false);
                return;
            } else {
                return;
            }
            // This is set only after an explicit personalized or non-personalized status.
            c.b.a.a.b_2.a().a("ADS_CONSENT_SET", true);
        } else {
            // Outside the EEA, no consent flags are written before the ad loads.
            Log.e(activity.logTag, "User is not from EEA!");
            c.b.a.a.b_2.a().a("EEA_USER", false);
        }
        SplashActivity.loadInterstitialAdFor(activity);
    }
}

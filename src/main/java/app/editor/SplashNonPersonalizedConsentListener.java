package app.editor;

import android.app.Dialog;
import android.view.View;

import com.google.ads.consent.ConsentInformation;
import common.base.ads.consent.PrefsStore;
import com.google.ads.consent.ConsentStatus;

import photoframe.photoeditor.photoart.R;
import photoframe.photoeditor.photoart.SplashActivity;

/**
 * Records non-personalized consent and then starts the ad load that waited on it.
 */
public class SplashNonPersonalizedConsentListener implements View.OnClickListener {

    public final SplashActivity activity;
    public final Dialog dialog;

    public SplashNonPersonalizedConsentListener(SplashActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        AppUtils.showToast(activity, activity.getString(R.string.thank_you));
        // Mirrors SplashPersonalizedConsentListener but stores NON_PERSONALIZED and sets
        // SHOW_NON_PERSONALIZE_ADS to true.
        ConsentInformation.getInstance(activity).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        PrefsStore.getInstance().putBoolean("SHOW_NON_PERSONALIZE_ADS", true);
        PrefsStore.getInstance().putBoolean("ADS_CONSENT_SET", true);
        SplashActivity.startInterstitialLoad(activity);
    }
}

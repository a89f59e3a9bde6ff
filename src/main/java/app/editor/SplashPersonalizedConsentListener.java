package app.editor;

import android.app.Dialog;
import android.view.View;

import com.google.ads.consent.ConsentInformation;
import common.base.ads.consent.PrefsStore;
import com.google.ads.consent.ConsentStatus;

import photoframe.photoeditor.photoart.R;
import photoframe.photoeditor.photoart.SplashActivity;

/**
 * Records personalized consent and then starts the ad load that waited on it.
 */
public class SplashPersonalizedConsentListener implements View.OnClickListener {

    public final SplashActivity activity;
    public final Dialog dialog;

    public SplashPersonalizedConsentListener(SplashActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        AppUtils.showToast(activity, activity.getString(R.string.thank_you));
        // Writes the same status and flags as the personalized branch of SplashConsentListener.
        ConsentInformation.getInstance(activity).setConsentStatus(ConsentStatus.PERSONALIZED);
        PrefsStore.getInstance().putBoolean("SHOW_NON_PERSONALIZE_ADS", false);
        PrefsStore.getInstance().putBoolean("ADS_CONSENT_SET", true);
        // The ad loads only after consent is stored, never before.
        SplashActivity.startInterstitialLoad(activity);
    }
}

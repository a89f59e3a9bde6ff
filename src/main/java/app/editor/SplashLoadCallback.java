package app.editor;

import android.os.Handler;

import photoframe.photoeditor.photoart.SplashActivity;

public class SplashLoadCallback extends com.google.android.gms.ads.AdListener {

    public final SplashActivity activity;

    public SplashLoadCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.finish();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // If the ad doesn't arrive, the main screen opens 3000 ms later, unless onAdLoaded got there
        // first.
        new Handler().postDelayed(new SplashDelayedRunnable(this), 3000L);
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {
        if (SplashActivity.getInterstitialAd(activity).isLoaded() && activity.adLoading) {
            SplashActivity.openMainActivity(activity);
            // Clearing adLoading makes a pending SplashDelayedRunnable skip, so the main screen is
            // not opened a second time.
            activity.adLoading = false;
            SplashActivity.getInterstitialAd(activity).show();
            // Passing 0 for both the enter and exit animations turns off the screen transition.
            activity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onAdOpened() {
    }
}

package app.editor;

import android.os.Handler;

import photoframe.photoeditor.photoart.SplashActivity;

public class SplashLoadCallback extends c.e.b.a.a.b_2 {

    public final SplashActivity activity;

    public SplashLoadCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.finish();
    }

    @Override
    public void a(int i) {
        // If the ad doesn't arrive, the main screen opens 3000 ms later, unless d() got there
        // first.
        new Handler().postDelayed(new SplashDelayedRunnable(this), 3000L);
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
        // Opens the main screen once, then clears adLoading so the delayed fallback skips it.
        if (SplashActivity.getInterstitialAd(activity).a() && activity.adLoading) {
            SplashActivity.openMainActivity(activity);
            activity.adLoading = false;
            SplashActivity.getInterstitialAd(activity).a.c();
            // Passing 0, 0 removes the transition animation.
            activity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public void e() {
    }
}

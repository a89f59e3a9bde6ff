package app.editor;

import android.util.Log;

import com.facebook.ads.InterstitialAdListener;

import photoframe.photoeditor.photoart.ShareDoneActivity;

public class ShareDoneAdListener implements InterstitialAdListener {

    public final ShareDoneActivity activity;

    public ShareDoneAdListener(ShareDoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {
        Log.d(ShareDoneActivity.getTag(activity), "Interstitial ad clicked!");
    }

    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
        Log.d(ShareDoneActivity.getTag(activity), "Interstitial ad is loaded and ready to be displayed!");
        // The dialog is dismissed before show, and the error path dismisses it too, so it closes
        // whichever way the load ends.
        ShareDoneActivity.getDialog(activity).dismiss();
        ShareDoneActivity.getInterstitialAd(activity).show();
    }

    @Override
    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
        ShareDoneActivity.getDialog(activity).dismiss();
        Log.e(ShareDoneActivity.getTag(activity), "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
        Log.e(ShareDoneActivity.getTag(activity), "Interstitial ad dismissed.");
    }

    @Override
    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
        Log.e(ShareDoneActivity.getTag(activity), "Interstitial ad displayed.");
    }

    @Override
    public void onLoggingImpression(com.facebook.ads.Ad ad) {
        Log.d(ShareDoneActivity.getTag(activity), "Interstitial ad impression logged!");
    }
}

/*
 * Interstitial ad listener tied to a FoveriteActivity.FrameLoadTask, whose activity supplies the
 * log tag, the loading dialog and the ad itself. Every callback logs under that tag. Only two
 * callbacks change state. On error, the loading dialog is dismissed and the error message is
 * logged. On load, the dialog is dismissed, PhotoApp.editCount is set to 1 and the ad is shown at
 * once.
 */
package app.editor;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import photoframe.photoeditor.photoart.FoveriteActivity;
import photoframe.photoeditor.photoart.PhotoApp;

public class InterstitialAdHandler implements InterstitialAdListener {
    public final FoveriteActivity.FrameLoadTask host;
    public InterstitialAdHandler(FoveriteActivity.FrameLoadTask host) {
        this.host = host;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial ad displayed callback
        Log.e(FoveriteActivity.getLogTag(host.activity), "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback
        Log.e(FoveriteActivity.getLogTag(host.activity), "Interstitial ad dismissed.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        host.activity.loadingDialog.dismiss();
        Log.e(FoveriteActivity.getLogTag(host.activity), "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
        Log.d(FoveriteActivity.getLogTag(host.activity), "Interstitial ad is loaded and ready to be displayed!");
        // Both the error path and the load path dismiss the loading dialog, so it closes whether
        // the load succeeds or fails.
        host.activity.loadingDialog.dismiss();
        // editCount is set to 1 every time an ad loads, before show() is called.
        PhotoApp.editCount = 1;
        // Show the ad
        FoveriteActivity.getInterstitialAd(host.activity).show();
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
        Log.d(FoveriteActivity.getLogTag(host.activity), "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
        Log.d(FoveriteActivity.getLogTag(host.activity), "Interstitial ad impression logged!");
    }
}

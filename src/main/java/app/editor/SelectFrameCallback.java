/*
 * Ad listener that starts SelectFrActivity from the main activity when the ad is closed, and sets
 * the activity's shouldLoadAds to false when an ad loads.
 */
package app.editor;

import android.content.Intent;

import photoframe.photoeditor.photoart.MainActivity;
import photoframe.photoeditor.photoart.SelectFrActivity;

public class SelectFrameCallback extends com.google.android.gms.ads.AdListener {
    public final MainActivity activity;

    public SelectFrameCallback(MainActivity mainActivity) {

      this.activity=mainActivity;
    }

    @Override
    public void onAdClosed() {
        Intent ss = new Intent(activity, SelectFrActivity.class);
        activity.startActivity(ss);
    }

    @Override
    public void onAdFailedToLoad(int arg0) {
    }

    @Override
    public void onAdLoaded() {
        // Only this callback clears shouldLoadAds; onAdClosed and onAdFailedToLoad leave it set.
        activity.shouldLoadAds = false;
    }
}

// Stand-in for Facebook Audience Network's InterstitialAd (its classes fail the JVM verifier here): never fills.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    /** The network's error code for a request that got no ad. */
    private static final int ERROR_CODE_NO_FILL = 1001;

    private final Context context;
    private final String placementId;
    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        final InterstitialAdListener listener = adListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> listener.onError(this, new AdError(ERROR_CODE_NO_FILL, "No fill")));
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        // Nothing was loaded, so there is nothing to show.
        return false;
    }

    /** Drops the listener, so a later load reports to no one. */
    public void destroy() {
        adListener = null;
    }
}

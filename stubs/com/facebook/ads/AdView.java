// Stand-in for Facebook Audience Network's AdView (its classes fail the JVM verifier here): an empty banner view that never fills.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {

    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void loadAd() {
        // No ad is served: the view stays empty.
    }

    public void destroy() {
        // Nothing was loaded, so there is nothing to release.
    }
}

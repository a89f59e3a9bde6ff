// Stand-in for Facebook Audience Network's AdView (its classes fail the JVM verifier here): an empty banner view that never fills.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Never filled, so it takes no room (a plain View would fill its parent).
        setMeasuredDimension(0, 0);
    }

    public void loadAd() {
        // No ad is served: the view stays empty.
    }
}

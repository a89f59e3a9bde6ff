// Stand-in for the AdMob SDK's AdView (not served to this build): an empty banner view that never fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {

    private AdSize adSize;
    private String adUnitId;
    private AdRequest adRequest;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // No ad is served: the request is kept and the view stays empty.
        this.adRequest = request;
    }

    public AdRequest getAdRequest() {
        return adRequest;
    }
}

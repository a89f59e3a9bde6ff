// Stand-in for the AdMob SDK's MobileAds (not served to this build): initializing starts nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String appId) {
        // There is no ad service to start.
    }
}

// Stand-in for Facebook Audience Network's AudienceNetworkAds (its classes fail the JVM verifier here): initializing starts nothing.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
        // There is no ad service to start.
    }
}

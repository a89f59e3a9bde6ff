// Stand-in for the AdMob SDK's AdMobAdapter (not served to this build): used only as the key of network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}

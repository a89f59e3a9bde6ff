// Stand-in for Facebook Audience Network's AdSize (its classes fail the JVM verifier here): a banner height in dp.
package com.facebook.ads;

public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }
}

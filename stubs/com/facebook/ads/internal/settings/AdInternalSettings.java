// Stand-in for Facebook Audience Network's AdInternalSettings (its classes fail the JVM verifier here): keeps the test device ids.
package com.facebook.ads.internal.settings;

import java.util.LinkedHashSet;
import java.util.Set;

public class AdInternalSettings {

    private static final Set<String> TEST_DEVICES = new LinkedHashSet<>();

    private AdInternalSettings() {
    }

    public static synchronized void addTestDevice(String deviceIdHash) {
        TEST_DEVICES.add(deviceIdHash);
    }
}

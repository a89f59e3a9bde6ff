// Stand-in for the consent SDK's ConsentInformation (not served to this build): the status lives in SharedPreferences; outside the EEA unless a debug geography says otherwise.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.WeakHashMap;

public class ConsentInformation {

    private static final String PREFS_NAME = "consent_stub";
    private static final String KEY_STATUS = "consent_status";

    private static final Map<Context, ConsentInformation> INSTANCES = new WeakHashMap<>();

    private final Context context;
    private DebugGeography debugGeography = DebugGeography.DEBUG_GEOGRAPHY_DISABLED;

    private ConsentInformation(Context context) {
        this.context = context;
    }

    public static synchronized ConsentInformation getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            appContext = context;
        }
        ConsentInformation instance = INSTANCES.get(appContext);
        if (instance == null) {
            instance = new ConsentInformation(appContext);
            INSTANCES.put(appContext, instance);
        }
        return instance;
    }

    /**
     * In this stub publisherIds are ignored and nothing is fetched: the stored status is simply
     * posted to the main looper. The SDK asks a server for it.
     */
    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentInfoUpdated(getConsentStatus()));
    }

    public void setConsentStatus(ConsentStatus consentStatus) {
        prefs().edit().putString(KEY_STATUS, consentStatus.name()).apply();
    }

    public ConsentStatus getConsentStatus() {
        String stored = prefs().getString(KEY_STATUS, null);
        if (stored == null) {
            return ConsentStatus.UNKNOWN;
        }
        try {
            return ConsentStatus.valueOf(stored);
        } catch (IllegalArgumentException e) {
            return ConsentStatus.UNKNOWN;
        }
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return debugGeography == DebugGeography.DEBUG_GEOGRAPHY_EEA;
    }

    public void setDebugGeography(DebugGeography debugGeography) {
        this.debugGeography = debugGeography;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}

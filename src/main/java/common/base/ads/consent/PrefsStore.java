package common.base.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The consent and ad flags (EEA_USER, ADS_CONSENT_SET, SHOW_NON_PERSONALIZE_ADS), kept in
 * SharedPreferences. PhotoApp.onCreate calls init before any screen reads them.
 */
public class PrefsStore {
    public static PrefsStore instance;
    public final SharedPreferences prefs;

    public PrefsStore(Context context) {
        this.prefs = context.getSharedPreferences("ads_consent", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new PrefsStore(context);
    }

    public static PrefsStore getInstance() {
        return instance;
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}

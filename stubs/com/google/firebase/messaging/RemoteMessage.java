// Stand-in for Firebase's RemoteMessage (not served to this build): a notification and a data map read from a Bundle.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private static final String KEY_TITLE = "gcm.notification.title";
    private static final String KEY_BODY = "gcm.notification.body";

    private final Notification notification;
    private final Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        String title = bundle.getString(KEY_TITLE);
        String body = bundle.getString(KEY_BODY);
        notification = (title != null || body != null) ? new Notification(title, body) : null;

        Map<String, String> map = new HashMap<>();
        // Every other string entry lands in getData(), including any other gcm. or google. keys,
        // whereas Firebase leaves such reserved keys out of the data map.
        for (String key : bundle.keySet()) {
            if (KEY_TITLE.equals(key) || KEY_BODY.equals(key)) {
                continue;
            }
            String value = bundle.getString(key);
            if (value != null) {
                map.put(key, value);
            }
        }
        data = Collections.unmodifiableMap(map);
    }

    public Notification getNotification() {
        return notification;
    }

    public Map<String, String> getData() {
        return data;
    }

    public static class Notification {

        private final String title;
        private final String body;

        private Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}

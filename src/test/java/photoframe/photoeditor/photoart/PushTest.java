/*
 * Drives the Firebase messaging and instance-ID services under Robolectric and checks what they
 * leave behind. It looks at the notifications posted through the NotificationManager, each with
 * its title, text, channel and tap target, and at the line logged when the token is refreshed.
 */
package photoframe.photoeditor.photoart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

/** Push messages as the system hands them to the app's services. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void eachMessagePostsItsOwnNotificationThatOpensHome() {
        FireBaseMessagingService service = Robolectric.setupService(FireBaseMessagingService.class);
        service.onMessageReceived(message("New frames", "Love frames are here"));
        Bundle dataOnly = new Bundle();
        dataOnly.putString("frame", "love");
        // This message carries only a data payload and no gcm.notification keys, and the count of
        // 2 below requires that it posts nothing.
        service.onMessageReceived(new RemoteMessage(dataOnly));
        service.onMessageReceived(message("Nature", "Three new nature frames"));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager shadow = shadowOf(manager);
        assertEquals(2, shadow.size());
        String[][] expected = {{"New frames", "Love frames are here"}, {"Nature", "Three new nature frames"}};
        for (int i = 0; i < 2; i++) {
            // The counter is read after all three messages, so the test expects it to stand one
            // past the last posted id. If it is 7 now, the two notifications were posted as 5 and
            // 6.
            Notification n = shadow.getNotification(FireBaseMessagingService.notificationId - 2 + i);
            assertEquals(expected[i][0], n.extras.getString(Notification.EXTRA_TITLE));
            assertEquals(expected[i][1], n.extras.getString(Notification.EXTRA_TEXT));
            // Since Android 8 the system drops a notification whose channel the app has not created.
            assertNotNull(n.getChannelId());
            assertNotNull(manager.getNotificationChannel(n.getChannelId()));
            // The content intent must name MainActivity, so tapping any of these notifications
            // opens the home screen.
            assertEquals(MainActivity.class.getName(),
                    shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        }
    }

    @Test
    public void refreshedTokenIsLogged() {
        Robolectric.setupService(FireBaseInstanceIDService.class).onTokenRefresh();
        // The expected text is built from the current token and compared with the first entry
        // logged under the service's tag.
        assertEquals("Refreshed token: " + FirebaseInstanceId.getInstance().getToken(),
                ShadowLog.getLogsForTag("MyFirebaseIIDService").get(0).msg);
    }

    /**
     * Builds a notification-style message from the gcm.notification.title and
     * gcm.notification.body keys, which RemoteMessage reads as the notification's title and body.
     */
    private static RemoteMessage message(String title, String body) {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.notification.title", title);
        bundle.putString("gcm.notification.body", body);
        return new RemoteMessage(bundle);
    }
}

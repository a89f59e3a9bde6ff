/*
 * Turns each incoming message that carries a notification part into a local notification that
 * opens MainActivity when tapped. On Android O and later it first creates channel "1410", named
 * and described by the message's own title and body. A static counter gives each posted
 * notification its own id and PendingIntent request code, so new messages stack instead of
 * replacing one another.
 */
package photoframe.photoeditor.photoart;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;

import com.google.firebase.messaging.FirebaseMessagingService;

public class FireBaseMessagingService extends FirebaseMessagingService {

    /**
     * Lives only as long as the process, so ids restart at 0 after a restart. It is incremented
     * only after a notification is posted.
     */
    public static int notificationId = 0;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A data-only message has no notification part, so there is no title or text to post.
        if (remoteMessage.getNotification() == null) {
            return;
        }
        Log.d("MyFirebaseMsgService", "Notification Message TITLE: " + remoteMessage.getNotification().getTitle());
        Log.d("MyFirebaseMsgService", "Notification Message BODY: " + remoteMessage.getNotification().getBody());
        Log.d("MyFirebaseMsgService", "Notification Message DATA: " + remoteMessage.getData().toString());

        String title = remoteMessage.getNotification().getTitle();
        String body = remoteMessage.getNotification().getBody();

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This channel id must match the one given to the builder below. Low importance means
            // no sound or heads-up on O and later, whatever setSound asks.
            NotificationChannel notificationChannel = new NotificationChannel("1410", title, NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setDescription(body);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        Intent intent = new Intent(this, MainActivity.class);
        // Removes the activities above an existing MainActivity in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Each notification's id is its request code, so each gets its own PendingIntent, which
        // FLAG_ONE_SHOT lets fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId /* Request code */, intent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "1410");
        // decodeResource reads the launcher icon as a new large bitmap for every message.
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(body);
        // The notification is removed once the user taps it.
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setContentIntent(pendingIntent);

        notificationManager.notify(notificationId, notificationBuilder.build());
        notificationId = notificationId + 1;

    }

}

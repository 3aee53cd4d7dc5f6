package com.solvovel.vpn;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public static int NOTIFICATION_ID;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {


        // Only messages that have a notification part with this field set are shown; all others,
        // data-only messages among them, are dropped.
        if (remoteMessage.getNotification() != null && remoteMessage.getNotification().body != null) {

            RemoteMessage.Notification notification = remoteMessage.getNotification();

            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


            // FLAG_ONE_SHOT lets the tap intent fire once. The request code is this notification's
            // id (given below), so each notification has its own intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1, intent,
                    PendingIntent.FLAG_ONE_SHOT);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            //initialize the notification builder
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, "CHANNEL_PUSH");
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo));
            notificationBuilder.setSmallIcon(R.drawable.ic_logo);
            notificationBuilder.setContentTitle(notification.title);
            notificationBuilder.setContentText(notification.body);
            notificationBuilder.setAutoCancel(false);
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            notificationBuilder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
            notificationBuilder.setSound(defaultSoundUri);
            // Platform pattern: wait 1 s, vibrate 1 s, pause 1 s, vibrate 1 s, pause 1 s.
            notificationBuilder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});

            notificationBuilder.setLights(Color.RED, 3000, 3000);

            notificationBuilder.setContentIntent(pendingIntent);

            //set up the notification manager
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            // Ids start at 1 and rise per message, so notifications do not replace each other. The
            // counter is static and restarts at 0 with the process, so ids repeat after a restart.
            int id = ++NOTIFICATION_ID;
            Notification built = notificationBuilder.build();
            notificationManager.notify(id, built);
        }

    }
}

package com.solvovel.vpn;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.b_2;

import b0.l_2;

import com.google.firebase.messaging.FirebaseMessagingService;

import va.w_2;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public static int NOTIFICATION_ID;

    @Override
    public void onMessageReceived(w_2 remoteMessage) {


        // Only messages that have a notification part with this field set are shown; all others,
        // data-only messages among them, are dropped.
        if (remoteMessage.B() != null && remoteMessage.B().b != null) {

            w_2.a_2 notification = remoteMessage.B();

            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


            // FLAG_ONE_SHOT lets the tap intent fire once. The request code is this notification's
            // id (given below), so each notification has its own intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID + 1, intent,
                    PendingIntent.FLAG_ONE_SHOT);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            //initialize the notification builder
            l_2 notificationBuilder =
                    new l_2(this, "CHANNEL_PUSH");
            notificationBuilder.f(BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo));
            notificationBuilder.t.icon = R.drawable.ic_logo;
            notificationBuilder.e(notification.a);
            notificationBuilder.d(notification.b);
            notificationBuilder.c(false);
            notificationBuilder.j = 1;
            notificationBuilder.n = "msg";
            notificationBuilder.h(defaultSoundUri);
            // Platform pattern: wait 1 s, vibrate 1 s, pause 1 s, vibrate 1 s, pause 1 s.
            notificationBuilder.t.vibrate = new long[]{1000, 1000, 1000, 1000, 1000};

            notificationBuilder.g(Color.RED, 3000, 3000);

            notificationBuilder.g = pendingIntent;

            //set up the notification manager
            b_2 notificationManager = new b_2(this);
            // Ids start at 1 and rise per message, so notifications do not replace each other. The
            // counter is static and restarts at 0 with the process, so ids repeat after a restart.
            int id = ++NOTIFICATION_ID;
            Notification built = notificationBuilder.a();
            Bundle extras = built.extras;
            // notifications flagged for the side channel are queued there instead of posted
            if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
                notificationManager.b(new b_2.a_2(getPackageName(), id, null, built));
                notificationManager.b.cancel(null, id);
            } else {
                notificationManager.b.notify(null, id, built);
            }
        }

    }
}

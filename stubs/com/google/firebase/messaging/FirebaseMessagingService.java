// Stand-in for FirebaseMessagingService: a started service; each delivered intent's
// "gcm.notification.title" and "gcm.notification.body" extras become a RemoteMessage for onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Ignores the intent's action and data payload; only title and body are carried.
            onMessageReceived(new RemoteMessage(intent.getStringExtra("gcm.notification.title"),
                    intent.getStringExtra("gcm.notification.body")));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

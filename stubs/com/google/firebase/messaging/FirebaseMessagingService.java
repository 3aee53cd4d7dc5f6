// Stand-in for FirebaseMessagingService: a started service; each delivered intent's
// "gcm.notification.title" and "gcm.notification.body" extras become a va.w_2 for onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import va.w_2;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(w_2 message) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            onMessageReceived(new w_2(intent.getStringExtra("gcm.notification.title"),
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

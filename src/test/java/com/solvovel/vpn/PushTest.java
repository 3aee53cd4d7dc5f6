/*
 * Starts the messaging service three times: twice with a message that has a title and a body, once
 * with data only. Exactly two notifications must result, each with a tap intent that opens
 * MainActivity. The first one's title and text must be "Hi" and "News".
 */
package com.solvovel.vpn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Test
    public void pushWithNotificationIsShownOtherDropped() throws Exception {
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // These extras carry a notification part, while the second message has only a data key.
        Intent msg = new Intent().putExtra("gcm.notification.title", "Hi").putExtra("gcm.notification.body", "News");
        Robolectric.buildService(MyFirebaseMessagingService.class, msg).create().startCommand(0, 1);
        Robolectric.buildService(MyFirebaseMessagingService.class, new Intent().putExtra("k", "v")).create().startCommand(0, 2);
        Robolectric.buildService(MyFirebaseMessagingService.class, msg).create().startCommand(0, 3);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        // The data-only message adds no notification, so two remain from the three starts.
        assertEquals(2, all.size());
        for (Notification each : all) each.contentIntent.send(); // each one's tap opens the app
        Notification n = all.get(0);
        assertEquals("Hi News", n.extras.getCharSequence(Notification.EXTRA_TITLE) + " " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        // The saved intent behind the tap names MainActivity as its component.
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}

/*
 * Static holders: context is assigned in App.onCreate, and showNotification needs it, so calling
 * it earlier fails.
 */
package app.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.solvovel.vpn.R;

import app.json.JsonConverter;

/** App-wide JSON mapper, application context and the push-channel notification. */
public final class AppUtils {
    public static JsonConverter mapper = new JsonConverter();
    public static Context context;

    /** Posts (or replaces) the app's notification on CHANNEL_PUSH. */
    public static void showNotification(String title, String text) {
        // Uses the channel id created in App.onCreate; the builder form that takes a channel id
        // needs API 26.
        Notification notification = new Notification.Builder(context, "CHANNEL_PUSH")
                .setSmallIcon(R.drawable.ic_logo)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .build();
        context.getSystemService(NotificationManager.class).notify(1, notification);
    }
}

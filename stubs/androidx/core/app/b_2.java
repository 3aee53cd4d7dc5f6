// Stand-in for NotificationManagerCompat (obfuscated androidx.core.app.b): b is the framework
// NotificationManager; b(task) queues a notification for the side channel (a_2 is NotifyTask).
package androidx.core.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class b_2 {
    /** Notifications queued for the side channel. */
    public static final List<a_2> queue = new ArrayList<>();
    public final NotificationManager b;

    public b_2(Context context) {
        b = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void b(a_2 task) {
        synchronized (queue) {
            queue.add(task);
        }
    }

    public static final class a_2 {
        public final String a;
        public final int b;
        public final String c;
        public final Notification d;

        public a_2(String packageName, int id, String tag, Notification notification) {
            a = packageName;
            b = id;
            c = tag;
            d = notification;
        }
    }
}

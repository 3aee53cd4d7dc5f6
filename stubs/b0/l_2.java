// Stand-in for NotificationCompat.Builder (obfuscated b0.l): collects the fields and a() builds the
// notification with the framework's Notification.Builder. t is the base notification (icon, vibrate).
package b0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public final class l_2 {
    public final Notification t = new Notification();
    public PendingIntent g;
    public int j;
    public String n;
    private final Notification.Builder builder;

    public l_2(Context context, String channelId) {
        builder = new Notification.Builder(context, channelId);
    }

    public void f(Bitmap largeIcon) {
        builder.setLargeIcon(largeIcon);
    }

    public void e(CharSequence title) {
        builder.setContentTitle(title);
    }

    public void d(CharSequence text) {
        builder.setContentText(text);
    }

    public void c(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
    }

    public void h(Uri sound) {
        builder.setSound(sound);
    }

    public void g(int argb, int onMs, int offMs) {
        builder.setLights(argb, onMs, offMs);
    }

    public Notification a() {
        Notification built = builder.setSmallIcon(t.icon).setPriority(j).setCategory(n)
                .setContentIntent(g).build();
        built.vibrate = t.vibrate;
        return built;
    }
}

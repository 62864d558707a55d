// Stand-in for the support library's NotificationManagerCompat over android.app.NotificationManager, written for this project.
package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public class NotificationManagerCompat {

    private final Context context;
    private final NotificationManager manager;

    private NotificationManagerCompat(Context context) {
        this.context = context;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationManagerCompat from(Context context) {
        return new NotificationManagerCompat(context);
    }

    /**
     * Creates the notification channel on the first notify, named after the app and taking the
     * vibration and lights of that notification (a channel owns those since API 26).
     */
    public void notify(int id, Notification notification) {
        if (manager.getNotificationChannel(NotificationCompat.CHANNEL_ID) == null) {
            NotificationChannel channel = new NotificationChannel(NotificationCompat.CHANNEL_ID,
                    context.getApplicationInfo().loadLabel(context.getPackageManager()),
                    NotificationManager.IMPORTANCE_DEFAULT);
            if (notification.vibrate != null) {
                channel.setVibrationPattern(notification.vibrate);
            }
            if ((notification.flags & Notification.FLAG_SHOW_LIGHTS) != 0) {
                channel.enableLights(true);
                channel.setLightColor(notification.ledARGB);
            }
            manager.createNotificationChannel(channel);
        }
        manager.notify(id, notification);
    }
}

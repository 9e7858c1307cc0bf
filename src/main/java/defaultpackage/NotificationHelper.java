/*
 * Puts the given service into the foreground with a low-importance notification on one shared
 * channel; the single instance holds no state.
 */
package defaultpackage;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.telderix.show.R;

/**
 * The notification that keeps the call show's service in the foreground.
 */
public class NotificationHelper {
    private static final NotificationHelper INSTANCE = new NotificationHelper();
    private static final String CHANNEL = "call_show";

    public static NotificationHelper getInstance() {
        return INSTANCE;
    }

    public void showNotification(Service service) {
        // Channels exist only from Android O on, and there the builder's channel id must match a
        // created channel. Creating the same id again does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE))
                    .createNotificationChannel(new NotificationChannel(CHANNEL, "来电秀", NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(service, CHANNEL)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(service.getString(R.string.app_name))
                .setContentText("来电秀正在为你展示来电")
                .build();
        // The id 1 is also the notification's id; startForeground rejects 0.
        service.startForeground(1, notification);
    }
}

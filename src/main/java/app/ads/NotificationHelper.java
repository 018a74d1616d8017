/*
 * On Android 8.0 and later, creates a high-importance notification channel whose id is the app's
 * package name, and builds auto-cancelling notifications for that same channel. Constructing the
 * helper is what registers the channel, so it has to happen before a built notification is posted.
 * The notification manager is fetched lazily and cached.
 */
package app.ads;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Build;

import com.qvsoft.videodownloader.R;

public final class NotificationHelper extends ContextWrapper {

    public final Context appContext;

    public NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        // super must run first: getSystemService in getNotificationManager reads the base context
        // that this call installs.
        super(context);

        appContext = context;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(context.getPackageName(), context.getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(true);
            // The sound points at a raw resource named notification inside this app's own package.
            notificationChannel.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/raw/notification"), Notification.AUDIO_ATTRIBUTES_DEFAULT);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            getNotificationManager().createNotificationChannel(notificationChannel);
        }
    }

    public final Notification.Builder buildNotification(String str,String str2,PendingIntent pendingIntent,Uri uri) {
        // The channel id passed here is the package name, which matches the id registered in the
        // constructor.
        return new Notification.Builder(getApplicationContext(), appContext.getPackageName())
                .setContentIntent(pendingIntent)
                .setContentTitle(str)
                .setContentText(str2)
                .setSmallIcon(R.drawable.ic_download_yellow)
                .setSound(uri)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setAutoCancel(true);
    }

    public final NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }
}

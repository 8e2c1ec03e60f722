/*
 * Runs a foreground service whose only work is keeping a silent notification posted. onCreate
 * builds a launch intent for the app's own package with a notification extra and wraps it in a
 * PendingIntent. It then creates the low-importance background_service channel and promotes the
 * service with startForeground. onStartCommand asks the system to recreate the service after it is
 * killed, and binding is refused. isServiceRunning checks whether this class appears among the
 * running services.
 */
package com.sollaren.autoclicker.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.sollaren.autoclicker.R;

import androidx.core.app.NotificationCompat;

public class BackgroundService extends Service {

    /**
     * Matches by fully qualified class name against every running service that ActivityManager
     * reports, and returns false if none matches.
     */
    public static boolean isServiceRunning(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo runningServiceInfo : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            if (BackgroundService.class.getName().equals(runningServiceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Intent notificationIntent = getPackageManager().getLaunchIntentForPackage(getPackageName())
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        notificationIntent.putExtra("notification", true);
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later, and
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager _mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationChannel _notificationChannel = new NotificationChannel("background_service", "Background service", NotificationManager.IMPORTANCE_LOW);
        // A null sound makes this channel's notifications silent.
        _notificationChannel.setSound(null, null);
        _mNotificationManager.createNotificationChannel(_notificationChannel);
        NotificationCompat.Builder _notificationBuilder = new NotificationCompat.Builder(this, "background_service");
        // small icon resource id
        _notificationBuilder.setSmallIcon(R.drawable.ic_notification);
        _notificationBuilder.setContentText(getString(R.string.app_uses_accessibility));
        _notificationBuilder.setContentIntent(contentIntent);
        _notificationBuilder.setContentTitle(getString(R.string.app_name));
        Notification _notification = _notificationBuilder.build();

        // Promotes the service to the foreground with the notification just built.
        startForeground(555, _notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to restart the service after killing it, passing a null
        // intent on restart.
        return START_STICKY;
    }
}

/*
 * Posts one notification per call on a single default-importance channel. On Android 8 and later
 * the channel is created first. Tapping the notification launches the app and dismisses it.
 */
package notifications

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import norletor.lannenix.petjokes.humantodog.R

/**
 * Posts a push message as a notification; tapping it opens the launcher activity.
 */
object NotificationHelper {

    private const val CHANNEL_ID = "general"

    @SuppressLint("MissingPermission")
    fun show(context: Context, title: String?, body: String?) {
        val manager = NotificationManagerCompat.from(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every call. Android keeps an existing channel's user settings, so repeating
            // the call does not reset what the user changed.
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        // Request code 0 with FLAG_UPDATE_CURRENT makes all these notifications share one
        // PendingIntent. FLAG_IMMUTABLE is required from Android 12 onward.
        val tap = PendingIntent.getActivity(
            context, 0, launch, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_app)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setContentIntent(tap)
            .build()
        // The millisecond clock cut to an Int gives each post its own id, so new notifications
        // stack instead of replacing earlier ones.
        manager.notify(System.currentTimeMillis().toInt(), notification)
    }
}

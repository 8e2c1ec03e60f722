/*
 * Turns Firebase Cloud Messaging data messages into system notifications. onMessageReceived reads
 * the type, message and optional target keys and picks the tap action: the app's launch screen by
 * default, its Google Play page for type play, or a given URL for type url. It then ensures the
 * notification channel exists and skips posting when the target fails the PremiumHelper check.
 * Otherwise it builds a big-text notification with a downsampled logo from loadLogoBitmap and
 * posts it under a shared, increasing id. Any exception, including a missing key, is caught and
 * logged, so that message is dropped.
 */
package com.sollaren.autoclicker.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.net.toUri
import com.google.firebase.messaging.FirebaseMessagingService
import com.sollaren.autoclicker.R
import androidx.core.content.ContextCompat
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.Koin
import logging.AppLogger as AppLog
import androidx.core.app.NotificationCompat.BigTextStyle
import androidx.core.app.NotificationCompat.Builder as NotificationBuilder
import com.google.firebase.messaging.RemoteMessage
import com.telriro.premiumhelper.PremiumHelper

class MessageListenerService : FirebaseMessagingService(), KoinComponent {

    override fun getKoin(): Koin = GlobalContext.get()

    companion object {
        // Shared by every instance of the service and incremented per post, so each notification
        // gets a new id (1, 2, 3 and so on) and does not replace the previous one.
        var notificationId = 1
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        try {
            val data = remoteMessage.data
            // These casts throw when the key is absent, which lands in the catch below and drops
            // the message.
            val type = data["type"] as String
            val message = data["message"] as String

            // Throws when the package has no launch intent; setPackage(null) clears the package
            // set on the returned intent.
            var targetIntent = packageManager.getLaunchIntentForPackage(
                packageName
            )!!
                .setPackage(null)
                .setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                )
            val target = data["target"] as? String

            // Types other than play and url keep the launch intent.
            if (type == "play") {
                targetIntent =
                    Intent(
                        Intent.ACTION_VIEW,
                        "https://play.google.com/store/apps/details?id=$packageName".toUri()
                    )
            }

            if (type == "url") {
                // A url message without a url key throws and is dropped.
                val url = data["url"] as String
                targetIntent = Intent(Intent.ACTION_VIEW, url.toUri())
            }
            targetIntent.putExtra("notification", true)

            val notificationManager: NotificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    "clickmate",
                    "Clickmate",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )

            // "pro" targets premium users only, "nopro" targets everyone else
            val premiumAllowed = if (target != null) {
                // Any target other than pro or nopro leaves the notification allowed.
                var allowed = if (target == "pro") {
                    PremiumHelper.getInstance().e.g()
                } else true
                if (target == "nopro") {
                    allowed = !PremiumHelper.getInstance().e.g()
                }
                allowed
            } else true

            if (premiumAllowed) {
                val notification = NotificationBuilder(
                    this,
                    "clickmate"
                )
                notification.setSmallIcon(R.drawable.ic_notification)
                notification.setColor(ContextCompat.getColor(this, R.color.colorAccent))
                notification.setDefaults(-1)
                // setDefaults(-1) also sets flag 1 (FLAG_SHOW_LIGHTS)
                val textStyle = BigTextStyle()
                textStyle.bigText(message)
                notification.setStyle(textStyle)

                val logoBitmap = loadLogoBitmap()
                if (logoBitmap != null) {
                    val largeIconBitmap = logoBitmap // setLargeIcon reduces it to the large-icon size
                    notification.setLargeIcon(largeIconBitmap)
                }
                notification.setContentTitle(getString(R.string.app_name))
                notification.setContentText(message)
                notification.setAutoCancel(true)
                val pendingBase = PendingIntent.getActivity(
                    applicationContext,
                    0,
                    targetIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
                notification.setContentIntent(pendingBase)

                // Post-increment: the first notification uses id 1, and the counter then moves to
                // 2.
                notificationManager.notify(notificationId++, notification.build())
            }
        } catch (e: Exception) {
            AppLog.tree.log(
                "[ClickService] Message listener exception: ${e.message} $e"
            )
        }
    }

    /**
     * Decodes in two passes. The first reads only the logo's dimensions; the second decodes with
     * the smallest power-of-two sample size that brings the longer side to at most 256 pixels.
     */
    fun loadLogoBitmap(): Bitmap? {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeResource(resources, R.drawable.logo_transparent, options)
        // Returns null when the resource yields no bitmap dimensions, and the notification is then
        // posted without a large icon.
        if (options.outWidth <= 0 || options.outHeight <= 0) return null

        var sampleSize = 1
        val maxSize = 256
        // For example, a 1000x800 logo: 1000 and 500 exceed 256 but 250 does not, so sampleSize is
        // 4 and the result is about 250x200.
        while (maxOf(options.outWidth, options.outHeight) / sampleSize > maxSize) {
            sampleSize *= 2
        }

        val decodeOptions = BitmapFactory.Options().apply {
            inSampleSize = sampleSize
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }
        return BitmapFactory.decodeResource(resources, R.drawable.logo_transparent, decodeOptions)
    }
}

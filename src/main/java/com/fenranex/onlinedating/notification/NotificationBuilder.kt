package com.fenranex.onlinedating.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.fenranex.dating.backend.models.Me
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.notification.local.NotificationChannelBuilder

/**
 * Builds and posts a push notification on the channel [channelId] ([channelName]); a tap starts
 * [intent]. [requestCode] is also the notification id, so a newer one of a kind replaces the
 * shown one. Sound, vibration and LED follow [me]'s mobile settings (all on when unknown).
 */
class NotificationBuilder(
    private val context: Context,
    private val channelName: String,
    private val channelId: String,
    private val me: Me?,
    private val intent: Intent,
    private val requestCode: Int
) {
    private val builder = NotificationCompat.Builder(context, channelId)

    /** Title and text beside the person's photo. */
    fun buildNewTopicReplyVoteExternalNotification(title: String, body: String, image: Bitmap?): NotificationBuilder {
        builder.setContentTitle(title)
            .setContentText(body)
            .setLargeIcon(image)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
        return this
    }

    /** News: title and text, the picture shown big when expanded. */
    fun buildExternalNotification(title: String?, body: String?, image: Bitmap?): NotificationBuilder {
        builder.setContentTitle(title)
            .setContentText(body)
            .setLargeIcon(image)
            .setStyle(NotificationCompat.BigPictureStyle().bigPicture(image).setSummaryText(body))
        return this
    }

    fun show() {
        val service = context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        val settings = me?.mobileSettings
        var defaults = 0
        if (settings?.soundsEnabled != false) defaults = defaults or Notification.DEFAULT_SOUND
        if (settings?.vibrationEnabled != false) defaults = defaults or Notification.DEFAULT_VIBRATE
        if (settings?.ledEnabled != false) defaults = defaults or Notification.DEFAULT_LIGHTS
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelBuilder(channelId, channelName, android.app.NotificationManager.IMPORTANCE_HIGH).channel?.let {
                it.enableVibration(settings?.vibrationEnabled != false)
                it.enableLights(settings?.ledEnabled != false)
                if (settings?.soundsEnabled == false) it.setSound(null, null)
                service.createNotificationChannel(it)
            }
        }
        val contentIntent = PendingIntent.getActivity(
            context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        builder.setSmallIcon(R.mipmap.ic_notifications)
            .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setDefaults(defaults)
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
        service.notify(requestCode, builder.build())
    }
}

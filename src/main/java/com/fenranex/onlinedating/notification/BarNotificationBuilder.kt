/*
 * Builds and posts one status-bar notification for a new chat message. Callers toggle LED, sound
 * and vibration and may attach bitmaps through the chained setters, then call build with the
 * intent to open on tap. build sets icons and the tap intent, applyImportance fixes priority and
 * channel importance, and postNotification builds the notification and posts it. The user's mobile
 * settings in me can only switch each effect off, never on. On Android O and later the same
 * choices are copied onto a notification channel, which is registered right after the notification
 * is built.
 */
package com.fenranex.onlinedating.notification

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.fenranex.dating.backend.models.Me
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.notification.local.NotificationChannelBuilder

class BarNotificationBuilder(
    private val context: Context,
    private val me: Me,
    private val importanceLevel: ImportanceLevel,
    private val type: Type,
    private val channel: String,
    private val channelId: String,
    private val requestCode: Int
) {
    enum class Type {
        NEW_MESSAGE
    }

    enum class ImportanceLevel {
        HIGH, LOW
    }

    /**
     * Created only on O and later inside buildNotification, so below O it stays null and every
     * channel call is skipped by the safe calls.
     */
    private var channelBuilder: NotificationChannelBuilder? = null
    private var ledEnabled = false
    private var vibrateEnabled = false
    private var soundsEnabled = false
    /**
     * Stays IMPORTANCE_DEFAULT below O, because applyImportance only changes it on O and later.
     */
    private var channelImportance = NotificationManager.IMPORTANCE_DEFAULT
    private var smallBitmap: Bitmap? = null
    private var bigBitmap: Bitmap? = null
    private var contentIntent: PendingIntent? = null

    private fun getIconResource(): Int {
        return when(type){
            Type.NEW_MESSAGE ->{
                R.drawable.ic_chat_bubble_white_24dp
            }
            else -> {
                R.mipmap.ic_notifications
            }
        }
    }

    /**
     * Shared by build, applyImportance and buildNotification, which add settings in that order;
     * builder() exposes it so callers can add text before build.
     */
    private val builder = NotificationCompat.Builder(context, channelId)

    private fun buildNotification(notificationManager: NotificationManager):Notification {
        val current = Build.VERSION.SDK_INT
        var defaults = 0
        if (current >= Build.VERSION_CODES.O) {
            channelBuilder = NotificationChannelBuilder(channelId, channel, channelImportance)
        }
        // A false user setting overrides the caller's choice; a true one leaves it as it was.
        if (!me.mobileSettings.ledEnabled) {
            ledEnabled = false
        }
        if (!me.mobileSettings.soundsEnabled) {
            soundsEnabled = false
        }
        if (!me.mobileSettings.vibrationEnabled) {
            vibrateEnabled = false
        }
        if (soundsEnabled) {
            defaults = defaults or Notification.DEFAULT_SOUND
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            if (current >= Build.VERSION_CODES.O) {
                channelBuilder?.channel?.setSound(
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), null
                )
            }
        }
        if (vibrateEnabled) {
            defaults = defaults or Notification.DEFAULT_VIBRATE
            // With HIGH importance the pattern is no delay, buzz 300 ms, pause 200 ms, buzz 300
            // ms; otherwise a single 500 ms buzz. Below O channelImportance is never HIGH, so the
            // single buzz is used there.
            val pt =
                if (channelImportance != NotificationManager.IMPORTANCE_HIGH) longArrayOf(
                    0,
                    500
                ) else longArrayOf(0, 300, 200, 300)
            builder.setVibrate(pt)
            if (current >= Build.VERSION_CODES.O) {
                channelBuilder?.channel?.enableVibration(true)
                channelBuilder?.channel?.vibrationPattern = pt
            }
        }
        if (ledEnabled) {
            defaults = defaults or Notification.DEFAULT_LIGHTS
            val color = Color.BLUE
            builder.setLights(color, 300, 3000)
            if (current >= Build.VERSION_CODES.O) {
                channelBuilder?.channel?.enableLights(true)
                channelBuilder?.channel?.lightColor = color
            }
        }
        // Masking out vibrate and lights leaves at most DEFAULT_SOUND, so the explicit pattern and
        // light values set above are used instead of system defaults. For example, sound plus
        // vibrate gives DEFAULT_SOUND or DEFAULT_VIBRATE, which masks down to DEFAULT_SOUND.
        builder.setDefaults(defaults and (Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS).inv())

        val notification = builder.build()
        // LED settings are also written directly on the built notification
        if (ledEnabled) {
            notification.flags = notification.flags or Notification.FLAG_SHOW_LIGHTS
            notification.ledARGB = Color.BLUE
            notification.ledOnMS = 1000
            notification.ledOffMS = 3000
        }

        if (current >= Build.VERSION_CODES.O) {
            channelBuilder?.channel?.let{
                notificationManager.createNotificationChannel(it)
            }
        }

        return notification
    }

    private fun applyImportance() {
        when (importanceLevel) {
            ImportanceLevel.HIGH -> {
                val current = Build.VERSION.SDK_INT
                builder.priority = NotificationCompat.PRIORITY_HIGH
                builder.setCategory(NotificationCompat.CATEGORY_MESSAGE)
                if (current >= Build.VERSION_CODES.O) {
                    channelImportance = NotificationManager.IMPORTANCE_HIGH
                }
            }
            else -> {
                val current = Build.VERSION.SDK_INT
                builder.priority = NotificationCompat.PRIORITY_LOW
                builder.setCategory(NotificationCompat.CATEGORY_SOCIAL)
                if (current >= Build.VERSION_CODES.O) {
                    channelImportance = NotificationManager.IMPORTANCE_LOW
                }
            }
        }
    }

    private fun postNotification() {
        val service = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // requestCode is the notification id, so posting again with the same code replaces the one
        // already shown.
        val notification = buildNotification(service)
        service.notify(
            requestCode,
            notification
        )
    }

    fun build(intent: Intent) {
        builder.setColor(ContextCompat.getColor(context, R.color.colorPrimary))
        builder.setSmallIcon(getIconResource())

        // If both bitmaps are set, the small one applied next replaces the large icon, while the
        // big picture stays in the expanded style.
        bigBitmap?.let {
            builder.setLargeIcon(bigBitmap)
            builder.setStyle(
                NotificationCompat.BigPictureStyle().bigPicture(bigBitmap)
            )
        }
        smallBitmap?.let { builder.setLargeIcon(smallBitmap) }
        builder.setAutoCancel(true)
        builder.setChannelId(channelId)

        // The same requestCode keys the PendingIntent. From Android S on, it is mutable and an
        // existing match gets its extras updated; below S, any existing match is cancelled and a
        // new immutable one is made.
        contentIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(
                    context,
                    requestCode, intent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            } else {
                PendingIntent.getActivity(
                    context,
                    requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }

        builder.setContentIntent(contentIntent)

        // Must run before postNotification, because buildNotification reads channelImportance when
        // it creates the channel.
        applyImportance()
        postNotification()
    }

    fun builder(): NotificationCompat.Builder {
        return builder
    }

    /**
     * The setters return this for chaining and must be called before build, which posts at once.
     */
    fun enableLed(enable: Boolean): BarNotificationBuilder {
        this.ledEnabled = enable
        return this
    }

    fun enableSounds(enable: Boolean): BarNotificationBuilder {
        this.soundsEnabled = enable
        return this
    }

    fun enableVibrate(enable: Boolean): BarNotificationBuilder {
        this.vibrateEnabled = enable
        return this
    }

    fun setBigBitmap(bitmap: Bitmap) {
        this.bigBitmap = bitmap
    }

    fun setSmallBitmap(bitmap: Bitmap) {
        this.smallBitmap = bitmap
    }
}

/*
 * Builds a single-message notification using only the push payload. The sender's display name is
 * the title, and the text is chosen from the message type. Channel, importance and alerts are
 * derived from isForeground, just as in the inbox variant. send is the only public entry; it calls
 * showNotification, which sets the text, the profile photo and the tap intent and then calls build
 * inside a try, so exceptions from build do not reach the caller.
 */
package com.fenranex.onlinedating.notification.local.types

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap

import com.fenranex.dating.backend.models.Me
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.base.NotificationConfig
import com.fenranex.onlinedating.models.Notification
import com.fenranex.onlinedating.notification.BarNotificationBuilder
import com.fenranex.onlinedating.notification.PayloadNotification
import com.fenranex.onlinedating.views.MainActivity
import com.fenranex.onlinedating.views.conversation.offline.list.ConversationsListOfflineActivity

class NewMessageSimpleCookieBar(
    private val context: Context,
    private val me: Me,
    private val payload: PayloadNotification,
    private val isForeground: Boolean,
    private val profilePhotoBitmap: Bitmap
) {

    private val notificationId = Notification.NOTIFICATION_REQUEST_CODE_NEW_MESSAGE
    private val channelId = if (isForeground) {
        "ChannelIdForegroundDefault"
    } else {
        "newMessage"
    }
    private val channelName = if (isForeground) {
        NotificationConfig.Channel.CHANNEL_NAME_IN_APP
    } else {
        Application.instance.getString(R.string.new_message)
    }
    private val importance = if (isForeground) {
        BarNotificationBuilder.ImportanceLevel.LOW
    } else {
        BarNotificationBuilder.ImportanceLevel.HIGH
    }

    /**
     * Create the conversation message according to its type
     * like text, image or video
     */
    private fun showNotification() {
        val builder = createBuilder().also {
            it.builder().setContentTitle(payload.extras?.displayName)
        }
        // "text" shows the message body, while "photo" and "video" show localized labels. Any
        // other type, or missing extras, leaves the content text unset, so only the title appears.
        when(payload.extras?.messageType) {
            "text" ->
                builder.builder().setContentText(
                    payload.extras?.body)
            "photo" ->
                builder.builder().setContentText(context.getString(R.string.image))
            "video" ->
                builder.builder().setContentText(context.getString(R.string.video))
        }

        // The photo is supplied at construction rather than per call.
        builder.setSmallBitmap(profilePhotoBitmap)
        // In the foreground a tap opens the conversations list; otherwise it opens MainActivity on
        // a cleared task. Both intents carry the conversationId.
        val intent = if (isForeground) {
            val intent = ConversationsListOfflineActivity.intent(context)
            intent.putExtra("conversationId", payload.conversationId)
            intent
        } else {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("type", "newMessage")
            intent.putExtra("conversationId", payload.conversationId)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            intent
        }

        try {
            builder.build(intent)
        } catch(e: Exception) {}
    }

    private fun createBuilder(): BarNotificationBuilder {
        return BarNotificationBuilder(
            context,
            me,
            importance,
            BarNotificationBuilder.Type.NEW_MESSAGE,
            channelName,
            channelId,
            notificationId
        ).also {
            if (!isForeground) {
                it.enableLed(true)
                    .enableSounds(true)
                    .enableVibrate(true)
            }
        }
    }

    fun send() {
        showNotification()
    }
}

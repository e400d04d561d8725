/*
 * Builds a status-bar notification for new chat messages, either as one conversation's recent
 * messages or as a summary of several unread conversations. The isForeground flag fixes the
 * channel id, channel name and importance at construction, and it also decides whether LED, sound
 * and vibration are enabled. Each dispatch call creates a fresh BarNotificationBuilder through
 * createBuilder, fills a NotificationCompat.InboxStyle and hands a tap Intent to build. In the
 * foreground a tap opens the offline conversations list; otherwise it launches MainActivity with a
 * "type" extra of "newMessage" on a cleared task.
 */
package com.fenranex.onlinedating.notification.local.types

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap

import androidx.core.app.NotificationCompat

import com.fenranex.dating.backend.models.Me
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.base.NotificationConfig
import com.fenranex.onlinedating.base.cloud.models.NormalConversation
import com.fenranex.onlinedating.models.Notification
import com.fenranex.onlinedating.models.room.RoomMessage
import com.fenranex.onlinedating.notification.BarNotificationBuilder
import com.fenranex.onlinedating.notification.PayloadNotification
import com.fenranex.onlinedating.views.MainActivity
import com.fenranex.onlinedating.views.conversation.offline.list.ConversationsListOfflineActivity

class NewMessageCookieBar(
    private val context: Context,
    private val me: Me,
    private val payload: PayloadNotification,
    private val isForeground: Boolean
) {

    /**
     * Both dispatch overloads use this same request code.
     */
    private val notificationId = Notification.NOTIFICATION_REQUEST_CODE_NEW_MESSAGE
    /**
     * Foreground notifications go to a general in-app channel, while background ones use a
     * dedicated "newMessage" channel.
     */
    private val channelId = if (isForeground) {
        "ChannelIdForegroundDefault"
    } else {
        "newMessage"
    }
    private val channelName = if (isForeground) {
        NotificationConfig.Channel.CHANNEL_NAME_IN_APP
    } else {
        // The name is resolved through the Application singleton, not through the context passed
        // to the constructor.
        Application.instance.getString(R.string.new_message)
    }
    /**
     * Low importance in the foreground matches the alerts that createBuilder leaves off;
     * background notifications get high importance and the LED, sound and vibration.
     */
    private val importance = if (isForeground) {
        BarNotificationBuilder.ImportanceLevel.LOW
    } else {
        BarNotificationBuilder.ImportanceLevel.HIGH
    }

    /**
     * A new builder is made for every dispatch, so no settings carry over from an earlier call.
     */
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

    /**
     * Dispatch new message to android system
     * @param messages
     */
    fun dispatchNewMessage(
        profilePhotoBitmap: Bitmap,
        messages: List<RoomMessage>
    ) {
        val builder = createBuilder()
        val desc: String
        // The collapsed text is the first message's subtitle. With an empty list no content text
        // is set, but the style below is still applied with zero lines.
        if (messages.isNotEmpty()) {
            desc = messages[0].subtitle()
            builder.builder().setContentText(desc)
        }

        val style = NotificationCompat.InboxStyle()
        // The expanded title is the sender's display name, or null when the payload has no extras.
        style.setBigContentTitle(payload.extras?.displayName)
        // Adds one inbox line per message in list order, so three messages give three lines.
        messages.forEach {
            style.addLine(it.subtitle())
        }
        builder.builder().setStyle(style)
        builder.setSmallBitmap(profilePhotoBitmap)

        val intent = if (isForeground) {
            val intent = ConversationsListOfflineActivity.intent(context)
            intent.putExtra("conversationId", payload.conversationId)
            intent
        } else {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("type", "newMessage")
            intent.putExtra("conversationId", payload.conversationId)
            // NEW_TASK lets the activity start from a non-Activity context, and together with
            // CLEAR_TASK it clears any existing task before MainActivity starts.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            intent
        }

        builder.build(intent)
    }

    /**
     * Dispatch new conversations to android system
     * @param total number of unread conversations
     */
    fun dispatchNewMessage(
        conversations: List<NormalConversation>,
        total: Int
    ) {
        val builder = createBuilder()

        val style = NotificationCompat.InboxStyle()
        // The total both chooses the plural form and is formatted into the text.
        val summary = context.resources.getQuantityString(
            R.plurals.you_have_number_unread_conversations,
            total,
            total
        )

        style.setBigContentTitle(summary)
        // Each conversation becomes a line of the form "title: subtitle".
        conversations.forEach {
            style.addLine(it.title + ": " + it.subtitle)
        }
        // Conversations beyond the listed ones are counted in the summary; for example, total 7
        // with 5 listed shows "+2". No summary text is set when total is not larger than the list.
        val leftCount = total - conversations.size
        if (leftCount > 0) {
            style.setSummaryText("+$leftCount")
        }
        builder.builder().setStyle(style)

        val intent = if (isForeground) {
            // No conversationId extra is added, because this notification covers several
            // conversations.
            ConversationsListOfflineActivity.intent(context)
        } else {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("type", "newMessage")
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            intent
        }

        builder.build(intent)
    }
}

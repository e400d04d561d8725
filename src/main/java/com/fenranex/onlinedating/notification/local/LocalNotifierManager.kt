/*
 * Turns an incoming JSON push payload into an in-app new-message banner. onPayloadReceived loads
 * the current user, wraps the JSON in PayloadNotification, and dispatchPayload passes only
 * NEW_MESSAGE payloads on to notifyNewMessage. notifyNewMessage counts unread conversations first,
 * then builds either a summary banner from up to five unread conversations or a banner for the
 * payload's own conversation with its unread messages and the sender's photo. Every query runs on
 * the io scheduler and delivers on the main thread, where shouldShowNotification is checked before
 * a NewMessageCookieBar is built. A failure at any stage ends silently without a banner.
 */
package com.fenranex.onlinedating.notification.local

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.fenranex.dating.backend.models.Me
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.base.MyDataManager
import com.fenranex.onlinedating.base.cloud.ConversationController
import com.fenranex.onlinedating.base.cloud.MessageController
import com.fenranex.onlinedating.base.foreground.Foreground
import com.fenranex.onlinedating.libs.Image
import com.fenranex.onlinedating.notification.PayloadNotification
import com.fenranex.onlinedating.notification.local.types.NewMessageCookieBar
import com.fenranex.onlinedating.views.conversation.conversation.ConversationActivity
import com.fenranex.onlinedating.views.conversation.offline.list.ConversationsListOfflineActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * Caps both the unread messages and the unread conversations fetched for one banner.
 */
private const val NOTIFICATION_MAX_COUNT = 5

@StabilityInferred(parameters = 0)
class LocalNotifierManager(val context: Context) {

    /**
     * Picks the banner kind from the unread conversation count: a count of 3 shows the summary
     * with 3, while 1 or 0 shows the payload's single conversation.
     */
    private fun notifyNewMessage(me: Me, payload: PayloadNotification) {
        // Requires payload.conversationId to be non-null, as the !! throws otherwise once this
        // runs.
        val notifyForSpecificMessage = {
            val messages = ArrayList<LocalNotificationMessage>()
            MessageController.findUnread(
                receiverId = payload.conversationId!!,
                limit = NOTIFICATION_MAX_COUNT
            )
                .subscribeOn(Schedulers.io())
                .flatMap {
                    // The messages go into the outer list because flatMap switches the stream to
                    // the photo bitmap, so the subscriber only receives the bitmap.
                    messages.addAll(it)
                    Image.downloadBitmapAsync(context, payload.extras?.profilePhotoUrl)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( { bitmap ->
                    if (shouldShowNotification()) {
                        // The visibility check above runs after the async load, so a conversation
                        // screen opened meanwhile still suppresses the banner.
                        NewMessageCookieBar(context, me, payload, Foreground.isForeground())
                            .dispatchNewMessage(bitmap, messages)
                    }
                }, {
                })
        }
        // Takes the total unread count so the banner can report it even though at most five
        // conversations are listed.
        val notifyForAllMessages = fun(count: Int) {
            ConversationController.findUnread(limit = NOTIFICATION_MAX_COUNT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                if (shouldShowNotification()) {
                    NewMessageCookieBar(context, me, payload, Foreground.isForeground())
                        .dispatchNewMessage(list, count)
                }
            }, {
            })
        }
        // Runs before either lambda above; its result alone decides which one is invoked.
        ConversationController.countUnread()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ count ->
                if (count > 1) {
                    notifyForAllMessages(count)
                } else {
                    notifyForSpecificMessage()
                }
            }, {
            })
    }

    /**
     * Checks whether an in-app notification may be shown, i.e. the current activity is neither
     * ConversationActivity nor ConversationsListOfflineActivity
     * @return True if the notification is allowed to be presented on the current context
     */
    internal fun shouldShowNotification(): Boolean {
        val currentActivity = Application.instance.currentActivity
        // With no current activity the banner is allowed.
        return if (currentActivity == null) {
            true
        } else {
            when(currentActivity) {
                is ConversationActivity,
                is ConversationsListOfflineActivity-> false
                else -> true
            }
        }
    }

    /**
     * Payload types other than NEW_MESSAGE are ignored.
     */
    private fun dispatchPayload(me: Me, payload: PayloadNotification) {
        when (payload.type) {
            PayloadNotification.Type.NEW_MESSAGE -> {
                notifyNewMessage(me, payload)
            }
            else -> {}
        }
    }

    /**
     * The returned Disposable is not kept, so this subscription cannot be cancelled.
     */
    @SuppressLint("CheckResult")
    fun onPayloadReceived(payload: JSONObject) {
        // The current user is loaded first because every banner is built with it.
        MyDataManager.me()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ me ->
                dispatchPayload(me = me, payload = PayloadNotification(payload))
            }, {
                // Fail to dispatch local notification
            })
    }

}

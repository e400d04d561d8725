/*
 * Turns a received push payload into a system notification. Building an instance starts a
 * background coroutine that first tries to load the current user into me. It then calls
 * dispatchByType, which reads the payload's type, copies it onto the shared intent and routes to
 * one show handler. Handlers pull their fields from data and may add extras to the same intent.
 * Most then build the notification through NotificationBuilder, usually inside an
 * Image.getSquareBitmap callback. New messages go to LocalNotifierManager instead, and most
 * handlers return without showing anything when me is null.
 */
package com.fenranex.onlinedating.notification.external

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.fenranex.dating.backend.models.Me
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.base.MyDataManager
import com.fenranex.onlinedating.base.cloud.models.FeedPostModel
import com.fenranex.onlinedating.libs.AppStringsHelper
import com.fenranex.onlinedating.libs.Image
import com.fenranex.onlinedating.models.Notification
import com.fenranex.onlinedating.notification.NotificationBuilder
import com.fenranex.onlinedating.notification.PayloadNotification
import com.fenranex.onlinedating.notification.local.LocalNotifierManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Show details notification
 */
class OnPushReceive(private val context: Context,
                    private val intent: Intent,
                    private val data: JSONObject) {

    /**
     * Current user, passed to NotificationBuilder by every handler that builds a notification; it
     * stays null if MyDataManager.meAsync throws, and then most handlers return early.
     */
    private var me: Me? = null

    init {

        // Runs on the IO dispatcher in GlobalScope, so the constructor returns at once and the
        // coroutine is not tied to any lifecycle; the notification is produced later from that
        // background work.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                me = MyDataManager.meAsync()
                dispatchByType()
            } catch (e: Exception) {
                // dispatchByType catches its own exceptions, so this branch runs when loading me
                // fails; dispatching anyway still lets the news and users-near-you handlers, which
                // skip the me check, show their notifications.
                dispatchByType()
            }
        }
    }


    private fun showNewFollowerNotification() {
        if (me == null)
            return


        // org.json getString throws JSONException when a key is absent; it propagates to the catch
        // in dispatchByType, so a payload missing these fields shows nothing.
        val profilePhotoUrl = data.getString("profilePhotoUrl")
        val displayName = data.getString("displayName")

        if (profilePhotoUrl == null || displayName == null)
            return

        val title = context.getString(R.string.you_have_a_new_follower)
        val body =  context.getString(R.string.someone_is_following_you, displayName)

        // The notification is built and shown inside the callback, using the bitmap
        // Image.getSquareBitmap hands back for the photo URL.
        Image.getSquareBitmap(context, profilePhotoUrl) { imageRes ->
            NotificationBuilder(context,
                    title,
                    "newFollower", me, intent, Notification.NOTIFICATION_REQUEST_CODE_NEW_FOLLOWER)
                    .buildNewTopicReplyVoteExternalNotification(title,
                            body,
                            imageRes)
                    .show()
        }

    }

    /**
     * Show notification when a new follower post something
     */
    private fun showNewFollowingFeedPostNotification() {
        if (me == null) // Not initialized
            return

        val feedPostId = data.getString("feedPostId")
        val profilePhotoUrl = data.getString("profilePhotoUrl")
        val displayName = data.getString("displayName")
        val feedPostType = data.getString("feedPostType")

        if (feedPostId == null || profilePhotoUrl == null || displayName == null || feedPostType == null)
            return

        // A feedPostType not listed in FeedPostModel.types drops the payload without showing
        // anything.
        if(!FeedPostModel.types.contains(feedPostType))
            return

        val title = context.getString(R.string.new_post)
        val body =  context.getString(R.string.someone_has_publish_a_new_post, displayName)

        // The extra is put before the intent reaches NotificationBuilder in the callback, so the
        // notification's intent carries the post id alongside the type set by dispatchByType.
        intent.putExtra("feedPostId", feedPostId)
        Image.getSquareBitmap(context, profilePhotoUrl) { imageRes ->
            NotificationBuilder(context,
                    title,
                    "newFollowingFeedPost", me, intent, Notification.NOTIFICATION_REQUEST_CODE_NEW_FOLLOWING_FEED_POST)
                    .buildNewTopicReplyVoteExternalNotification(title,
                            body,
                            imageRes)
                    .show()
        }

    }

    private fun showNewLikeNotification() {
        if (me == null)
            return

        val feedPostId = data.getString("feedPostId")
        val profilePhotoUrl = data.getString("profilePhotoUrl")
        val displayName = data.getString("displayName")
        val feedPostType = data.getString("feedPostType")


        if (feedPostId == null || profilePhotoUrl == null || displayName == null || feedPostType == null)
            return

        if(!FeedPostModel.types.contains(feedPostType))
            return


        val title = context.getString(R.string.new_like)
        val body =  context.getString(R.string.someone_likes_your_post, displayName)

        intent.putExtra("feedPostId", feedPostId)

        Image.getSquareBitmap(context, profilePhotoUrl) { imageRes ->
            NotificationBuilder(context,
                    title,
                    "newLike", me, intent, Notification.NOTIFICATION_REQUEST_CODE_NEW_LIKE)
                    .buildNewTopicReplyVoteExternalNotification(title,
                            body,
                            imageRes)
                    .show()
        }
    }

    private fun showNewLikedMeNotification() {
        // Ensure initialized (me)
        if (me == null)
            return

        // For this type, the fields sit in a nested extras object rather than at the top level of
        // data; a missing extras object or count throws and is caught in dispatchByType.
        val extras = data.getJSONObject("extras")
        val profilePhotoUrl = extras.getString("profilePhotoUrl")
        val unseenLikedMeCount  = extras.getInt("unseenLikedMeCount")

        val title = context.getString(R.string.you_have_new_likes)
        // The resource text holds a {number} placeholder filled by plain string replace, for
        // example a count of 3 replaces {number} with 3.
        val body =
                context.getString(R.string.number_people_likes_you_tap_here_to_find_more_matches)
                        .replace("{number}", unseenLikedMeCount.toString())


        Image.getSquareBitmap(context, profilePhotoUrl) { imageRes ->
            NotificationBuilder(context,
                    Application.instance.getString(R.string.you_have_new_likes),
                    "newLikedMe", me, intent, 1014)
                    .buildNewTopicReplyVoteExternalNotification(title,
                            body,
                            imageRes)
                    .show()
        }
    }

    private fun showNewMatchNotification() {
        // Ensure initialized (me)
        if (me == null)
            return

        // userId is read from the top level while profilePhotoUrl comes from extras, and the user
        // id is forwarded to the intent before building.
        val userId = data.getString("userId")
        val extras = data.getJSONObject("extras")
        val profilePhotoUrl = extras.getString("profilePhotoUrl")
        val title = context.getString(R.string.new_match)

        intent.putExtra("userId", userId)

        val body = Application.instance.getString(R.string.you_have_a_new_match)

        Image.getSquareBitmap(context, profilePhotoUrl) { imageRes ->
            NotificationBuilder(context,
                    Application.instance.getString(R.string.new_match),
                    "newMatch", me, intent, Notification.NOTIFICATION_REQUEST_CODE_NEW_MATCH)
                    .buildNewTopicReplyVoteExternalNotification(title,
                            body,
                            imageRes)
                    .show()
        }
    }

    private fun showNewMatchReminderNotification() {
        // Ensure initialized (me)
        if (me == null)
            return


        val userId = data.getString("userId")
        // A count of zero or below is raised to 1, so the body never reports zero people:
        // usersCount 0 gives 1, while 5 stays 5; the adjusted value is also what goes into the
        // intent.
        val usersCount = if(data.getInt("usersCount")> 0) data.getInt("usersCount") else 1
        val title = context.getString(R.string.you_have_new_likes)


        intent.putExtra("userId", userId)
        intent.putExtra("usersCount", usersCount)

        val body = Application.instance
                .getString(R.string.number_people_likes_you_tap_here_to_find_more_matches)
                .replace("{number}", "" + usersCount)

        // The launcher icon is decoded locally instead of downloading a photo, so the notification
        // is built and shown directly, with no image callback.
        val imageRes = BitmapFactory.decodeResource(Application.instance
                .resources,
                R.mipmap.ic_launcher)
        NotificationBuilder(context,
                Application.instance.getString(R.string.you_have_new_likes),
                "newMatchReminder", me, intent, Notification.NOTIFICATION_REQUEST_CODE_NEW_MATCH_REMINDER)
                .buildNewTopicReplyVoteExternalNotification(title,
                        body,
                        imageRes)
                .show()
    }


    private fun showNewMessageNotification() {
        // Ensure init (me)
        val me = this.me ?: return
        // Check if mobile notifications are enabled
        if (!me.mobileNotificationSettings.newPrivateMessageEnabled)
            return
        // Ensure it has the correct data
        if (!data.has("conversationId"))
            return
        // Ensure it has the correct data
        if (!data.has("messageId"))
            return

        // This handler shows nothing itself. The has checks above do not throw, so a payload
        // missing either id just returns. Only a NEW_MESSAGE type is forwarded, and
        // LocalNotifierManager receives the raw JSON rather than the parsed PayloadNotification.
        val payloadNotification = PayloadNotification(data)


        // Only new-message payloads are passed on to the local notifier
        if (payloadNotification.type == PayloadNotification.Type.NEW_MESSAGE) {
            val localNotifierManager = LocalNotifierManager(context)
            localNotifierManager.onPayloadReceived(data)
        }
    }

    private fun showNewProfileVisitNotification() {
        // Ensure init (me)
        val me = this.me ?: return
        // Check if mobile notifications are enabled
        if (!me.mobileNotificationSettings.newProfileVisitEnabled)
            return

        val extras = data.getJSONObject("extras")
        val displayName = extras.getString("displayName")
        val profilePhotoUrl = extras.getString("profilePhotoUrl")
        val title = context.getString(R.string.new_profile_visit)
        // The body is produced by AppStringsHelper from the visitor's display name and converted
        // with toString before it reaches the builder.
        val body = AppStringsHelper.getBodyForNewProfileVisit(displayName).toString()

        Image.getSquareBitmap(context, profilePhotoUrl) { imageRes ->
            NotificationBuilder(context,
                    Application.instance.getString(R.string.new_profile_visit),
                    "newProfileVisit", me, intent, Notification.NOTIFICATION_REQUEST_CODE_NEW_PROFILE_VISITED)
                    .buildNewTopicReplyVoteExternalNotification(title,
                            body,
                            imageRes)
                    .show()
        }
    }

    /**
     * There is no me check here, so this notification still appears when loading the user failed,
     * and NotificationBuilder then receives a null me.
     */
    private fun showUsersNearYouNotification() {
        val title = context.getString(R.string.there_are_users_near_you_now)
        val body = context.getString(R.string.send_them_a_message)

        val imageRes = BitmapFactory.decodeResource(Application.instance
                .resources,
                R.mipmap.ic_launcher)

        NotificationBuilder(context,
                Application.instance.getString(R.string.there_are_users_near_you_now),
                "newUsersNearYouNow", me, intent, 1015)
                .buildNewTopicReplyVoteExternalNotification(title,
                        body,
                        imageRes)
                .show()
    }

    private fun showNewsNotification() {

        val title = data.getString("title")
        val body = data.getString("body")
        val imageUrl = data.getString("imageUrl")
        // The payload may override the request code: a requestCode of 7 is used as-is, otherwise
        // NOTIFICATION_REQUEST_CODE_NEWS applies.
        val requestCode = if(data.has("requestCode")) data.getInt("requestCode") else Notification.NOTIFICATION_REQUEST_CODE_NEWS
        Image.getSquareBitmap(context, imageUrl) {
            // Unlike the other handlers, this one calls buildExternalNotification, its title and
            // body come straight from the payload, and me may be null here.
            NotificationBuilder(context, Application.instance.getString(R.string.news), "news", me, intent, requestCode)
                    .buildExternalNotification(title, body, it).show()
        }

    }

    /**
     * Called once me has either been loaded or failed to load, since every handler reads me only
     * at its start.
     */
    private fun dispatchByType() {
        try {
            // Display the notification
            val type = data.getString("type")
            // The type is put on the shared intent before routing, so every handler's notification
            // carries it; an unknown type matches no branch and shows nothing, though the extra is
            // still set.
            intent.putExtra("type", type)

            when (type) {
                "newLikedMe" -> showNewLikedMeNotification()
                "newMatch" -> showNewMatchNotification()
                "newMatchReminder" -> showNewMatchReminderNotification()
                "newLike" -> showNewLikeNotification()
                "newMessage" -> showNewMessageNotification()
                "newProfileVisit" -> showNewProfileVisitNotification()
                "newFollower" -> showNewFollowerNotification()
                "newFollowingFeedPost" -> showNewFollowingFeedPostNotification()
                "newUsersNearYouNow" -> showUsersNearYouNotification()
                "news" -> showNewsNotification()
            }
        } catch (e: Exception) {
            // Exceptions thrown by a handler, such as a missing JSON key or a missing type, end
            // here and are only printed, so a malformed payload yields no notification rather than
            // crashing the coroutine.
            e.printStackTrace()
        }
    }
}

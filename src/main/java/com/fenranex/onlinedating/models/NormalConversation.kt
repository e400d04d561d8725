/*
 * Wraps one conversation record held as a string-keyed map and reads typed values straight out of
 * it; the unread count is the only field that can be written back. The two message methods share
 * one shape: read local messages to pick a createdAt cursor, ask MessageController for messages
 * past it, store what arrives locally, then emit only those fetched messages. The companion
 * exposes the map key names, wraps raw map lists, and runs the hide and clear flows, which chain
 * local room-store changes with ConversationController calls in a fixed order.
 */
package com.fenranex.onlinedating.models

import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.base.cloud.ConversationController
import com.fenranex.onlinedating.base.cloud.MessageController
import com.fenranex.onlinedating.inlines.toSingle
import com.fenranex.onlinedating.models.room.RoomConversation
import com.fenranex.onlinedating.models.room.RoomMessage
import io.reactivex.Completable
import io.reactivex.Single
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

/**
 * The getters cast map values directly, so a missing or wrongly typed entry for a non-null
 * property such as blocked, favorite, unreadMessagesCount or updatedAt throws when it is read
 * rather than falling back to a default.
 */
class NormalConversation(val mHashMap: HashMap<String, Any>) {
    fun clearLastMessage() {
        // Only the type is blanked, and the body and media ids stay in the map; because "" matches
        // no branch in subtitle, subtitle then returns an empty string.
        mHashMap[lastMessageTypeKey] = ""
    }
    fun findNewMessagesAsync(): Single<List<RoomMessage>> {
        // The login failure is delivered through onError rather than thrown, so callers handle it
        // in the same place as network or storage errors.
        if (!User.isLogged) {
            return Single.create { it.onError(Exception("User is not logged")) }
        }

        // These lists are captured by the lambdas below to carry results between chain steps, and
        // each call makes new ones, so concurrent calls do not share them.
        val allMessages = ArrayList<RoomMessage>()
        val newMessages = ArrayList<RoomMessage>()

        return RoomMessage
                .findSingle(conversationId, 1, 0)
                .flatMap { allMessages.addAll(it); User.loggedUser!!.getUserInfoAsync() }
                .flatMap {
                    // Fetch only messages newer than the latest locally stored one
                    val createdAtString = if (allMessages.isNotEmpty()) {
                        // A local message with a null createdAtString throws here; an empty local
                        // store gives a null cursor instead.
                        allMessages.first().createdAtString!!
                    } else null
                    MessageController.find(conversationId, true, createdAtString, null)
                }
                .flatMap {
                    newMessages.addAll(it)
                    // The stored result is ignored; the next step emits newMessages, so
                    // subscribers get only what the server returned, not a merge with the local
                    // messages.
                    RoomMessage.updateMessages(it).toSingle()
                }
                .flatMap { Single.just(newMessages) }
    }

    /**
     * Same chain as findNewMessagesAsync, but the local read is findOlderSingle and the server
     * call is made with the flag false.
     */
    fun findOlderMessages(): Single<List<RoomMessage>> {
        if (!User.isLogged) {
            return Single.create { it.onError(Exception("User is not logged")) }
        }

        val allMessages = ArrayList<RoomMessage>()
        val newMessages = ArrayList<RoomMessage>()

        return RoomMessage
                .findOlderSingle(conversationId)
                .flatMap { allMessages.addAll(it); User.loggedUser!!.getUserInfoAsync() }
                .flatMap {
                    // Fetch a page of messages older than the oldest locally stored one
                    val createdAtString = if (allMessages.isNotEmpty()) {
                        allMessages.first().createdAtString!!
                    } else null
                    // A limit of 20 is passed here, where the newer-message fetch passes null.
                    MessageController.find(conversationId, false, createdAtString, 20)
                }
                .flatMap {
                    newMessages.addAll(it)
                    RoomMessage.updateMessages(it).toSingle()
                }
                .flatMap { Single.just(newMessages) }
    }

    /**
     * The copy is shallow: a new map holds the same value references, so writing
     * unreadMessagesCount on the clone leaves the original unchanged, while mutable values stored
     * in the map stay shared.
     */
    fun clone(): NormalConversation {
        val newValues = HashMap<String, Any>()
        newValues.putAll(mHashMap)
        return NormalConversation(newValues)
    }

    val blocked: Boolean
        get() = mHashMap[blockedKey] as Boolean
    val conversationId: String
        get() = mHashMap[conversationIdKey].toString()
    val favorite: Boolean
        get() = mHashMap[favoriteKey] as Boolean
    internal val lastMessageBody: String?
        get() {
            return mHashMap[lastMessageBodyKey] as String?
        }
    internal val lastMessagePhotoId: String?
        get() {
            return mHashMap[lastMessagePhotoIdKey] as String?
        }
    val lastMessageReceivedAt: Date?
        get() {
            // The key check covers only an absent key; a key that is present but mapped to a
            // non-Date value still fails the cast below.
            if (!mHashMap.containsKey(lastMessageReceivedAtKey)) {
                return null
            }
            val date = mHashMap[lastMessageReceivedAtKey] as Date
            val time = Application.instance.time
            // The stored server date is converted to local time through the application's time
            // helper, and the !! throws if that helper is not set.
            return time!!.serverTimeToLocalTime(date)
        }
    val lastMessageReceivedAtString: String?
        get() {
            if (!mHashMap.containsKey(lastMessageReceivedAtStringKey)) {
                return null
            }
            return mHashMap[lastMessageReceivedAtStringKey] as String
        }
    internal val lastMessageType: String?
        get() {
            return mHashMap[lastMessageTypeKey] as String?
        }
    internal val lastMessageVideoPhotoId: String?
        get() {
            return mHashMap[lastMessageVideoIdKey] as String?
        }

    val partnerUseId: String?
        get() {
            return mHashMap[partnerUserIdKey] as String?
        }
    val partnerUserInfoId: String?
        get() {
            return mHashMap[partnerUserInfoIdKey] as String?
        }
    val photoOriginalUrl: String?
        get() {
            return mHashMap[photoOriginalUrlKey] as String?
        }
    val photoThumbnailUrl: String?
        get() {
            return mHashMap[photoThumbnailUrlKey] as String?
        }
    val portalId: String
        get() = mHashMap[portalIdKey].toString()
    val subtitle: String
        get() {
            // A missing type returns "" at once, before the when is reached.
            val lastMessageType: String = lastMessageType ?: return ""
            // For example, a type of "photo" yields the localized R.string.image text, while
            // "text" returns the body and throws if the body is null.
            return when (lastMessageType) {
                "text" -> lastMessageBody!!
                "photo" -> {
                    Application.instance.getString(R.string.image)
                }
                "video" -> {
                    Application.instance.getString(R.string.video)
                }
                else -> ""
            }
        }
    val title: String?
        get() {
            return mHashMap[titleKey] as String?
        }
    /**
     * The setter writes into the map, so any other holder of the same map instance, such as the
     * list handed to parse, sees the new count.
     */
    var unreadMessagesCount: Int
        get() = mHashMap[unreadMessagesCountKey] as Int
        set(value) {
            mHashMap[unreadMessagesCountKey] = value
        }
    val updatedAt: Date
        get() = mHashMap[updatedAtKey] as Date

    /**
     * The key strings are private and exposed read-only through the FIELD_ getters, so other code
     * can address the same map entries without duplicating the literals.
     */
    companion object {
        private val conversationIdKey = "conversationId"
        private val portalIdKey = "portalId"
        private val titleKey = "title"
        private val lastMessageTypeKey = "lastMessageType"
        private val lastMessageBodyKey = "lastMessageBody"
        private val lastMessagePhotoIdKey = "lastMessagePhotoId"
        private val lastMessageVideoIdKey = "lastMessageVideoId"
        private val photoThumbnailUrlKey = "photoThumbnailUrl"
        private val photoOriginalUrlKey = "photoOriginalUrl"
        private val unreadMessagesCountKey = "unreadMessagesCount"
        private val lastMessageReceivedAtKey = "lastMessageReceivedAt"
        private val lastMessageReceivedAtStringKey = "lastMessageReceivedAtString"
        private val updatedAtKey = "updatedAt"
        private val blockedKey = "blocked"
        private val partnerUserInfoIdKey = "partnerUserInfoId"
        private val partnerUserIdKey = "partnerUserId"
        private val favoriteKey = "favorite"

        val FIELD_BLOCKED: String
            get() {
                return blockedKey
            }
        val FIELD_CONVERSATION_ID: String
            get() {
                return conversationIdKey
            }
        val FIELD_FAVORITE: String
            get() {
                return favoriteKey
            }
        val FIELD_LAST_MESSAGE_BODY: String
            get() {
                return lastMessageBodyKey
            }
        val FIELD_LAST_MESSAGE_PHOTO_ID: String
            get() {
                return lastMessagePhotoIdKey
            }
        val FIELD_LAST_MESSAGE_RECEIVED_AT: String
            get() {
                return lastMessageReceivedAtKey
            }
        val FIELD_LAST_MESSAGE_RECEIVED_AT_STRING: String
            get() {
                return lastMessageReceivedAtStringKey
            }
        val FIELD_LAST_MESSAGE_TYPE: String
            get() {
                return lastMessageTypeKey
            }
        val FIELD_LAST_MESSAGE_VIDEO_ID: String
            get() {
                return lastMessageVideoIdKey
            }
        val FIELD_PARTNER_USER_ID: String
            get() {
                return partnerUserIdKey
            }
        val FIELD_PARTNER_USER_INFO_ID: String
            get() {
                return partnerUserInfoIdKey
            }
        val FIELD_PHOTO_ORIGINAL_URL: String
            get() {
                return photoOriginalUrlKey
            }
        val FIELD_PHOTO_THUMBNAIL_URL: String
            get() {
                return photoThumbnailUrlKey
            }
        val FIELD_PORTAL_ID: String
            get() {
                return portalIdKey
            }
        val FIELD_TITLE: String
            get() {
                return titleKey
            }
        val FIELD_UNREAD_MESSAGES_COUNT: String
            get() {
                return unreadMessagesCountKey
            }
        val FIELD_UPDATED_AT: String
            get() {
                return updatedAtKey
            }

        /**
         * Order matters here: the local conversation must first be found, then it is removed, and
         * the emitted NormalConversation is whatever ConversationController.hide returns; the
         * user-info call's result is not used.
         */
        fun hide(conversationId: String): Single<NormalConversation> {
            if (!User.isLogged) {
                return Single.create { it.onError(Exception("User is not logged")) }
            }

            return RoomConversation
                    .findSingle(conversationId)
                    .flatMap { RoomConversation.remove(conversationId).toSingle() }
                    .flatMap {
                        RoomMessage.removeAll(conversationId)
                        User.loggedUser!!.getUserInfoAsync()
                        ConversationController.hide(conversationId)
                    }
        }

        /**
         * Each map is wrapped without copying, so the returned objects share their maps with the
         * input list.
         */
        fun parse(items: ArrayList<HashMap<String, Any>>): List<NormalConversation> {
            val result = ArrayList<NormalConversation>()
            for (item in items) {
                result.add(NormalConversation(item))
            }

            return result
        }

        private fun removeLocalMessages(conversationId: String): Completable {
            return RoomMessage.removeAll(conversationId)
        }

        /**
         * Local messages are removed first, then the server's last-message-hidden time is updated
         * and the conversation refetched, stored locally and read back, so the result reflects the
         * locally stored record. Unlike the other flows this one has no login check.
         */
        fun clearMessagesFromServerAndLocalAsync(conversationId: String): Single<NormalConversation> {
            return removeLocalMessages(conversationId)
                    .toSingle()
                    .flatMap { ConversationController.updateLastMessageHiddenAt(conversationId) }
                    .flatMap { ConversationController.findOne(conversationId) }
                    .flatMap { RoomConversation.updateConversation(it).toSingle() }
                    .flatMap { RoomConversation.findSingleNotNull(conversationId) }
                    .flatMap { Single.just(it.toNormalConversation()) }
        }
    }
}

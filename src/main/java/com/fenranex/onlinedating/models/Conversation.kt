/*
 * A Parse-backed conversation model that reads its columns through typed getters and pages
 * messages and photos 20 at a time, newest first. When online, message pages come from the server
 * and are pinned to the local datastore before the caller hears back; when offline, the same query
 * runs against the local datastore. A first-page online fetch then trims older local messages.
 * Per-user values such as the hidden-at date and the unread count are read from JSON maps keyed by
 * the logged user's objectId. The companion looks up conversations local-first with a background
 * server refresh, and runs Rx chains that sync Room tables with the cloud controller.
 */
package com.fenranex.onlinedating.models

import com.parse.FindCallback
import com.parse.GetCallback
import com.parse.ParseACL
import com.parse.ParseClassName
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseQuery
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.base.NetworkStatusReceiver
import com.fenranex.onlinedating.base.cloud.ConversationController
import com.fenranex.onlinedating.inlines.toSingle
import com.fenranex.onlinedating.models.room.RoomConversation
import com.fenranex.onlinedating.models.room.RoomMessage
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Date
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

@ParseClassName("Conversation")
class Conversation : ParseObject() {
    private var partnerUserInfo: UserInfo? = null

    val isBlocked: Boolean
        get() = getBoolean(FIELD_BLOCKED)

    var fakeObjectId: String? = null

    /**
     * With true, every local message of this conversation is unpinned. With false, the newest
     * local page is kept and the rest go through removeStaleMessages. Both paths run
     * asynchronously and report nothing back.
     */
    fun clearMessagesInLocal(clearAllMessages: Boolean) {
        if (clearAllMessages) {
            allLocalMessagesQuery().findInBackground { objects, e ->
                unpinAllMessages(objects, e)
            }
        } else {
            buildMessageQuery(0).fromLocalDatastore().findInBackground { objects, parseException ->
                removeStaleMessages(objects, parseException)
            }
        }
    }

    // Unpins the locally stored messages that are not part of the newest page
    private fun removeStaleMessages(list: List<Message>, parseException: ParseException?) {
        // A failed local query is dropped silently and nothing is unpinned.
        if (parseException == null) {
            val messages = ArrayList<String>()
            for (m in list) {
                messages.add(m.objectId)
            }
            // Trimming happens only when the newest page is full at the page size of 20. With 15
            // local messages nothing is unpinned, not even messages left out by the type or
            // hidden-date filters.
            if (list.size >= 20) {
                // Selects every other local message of the conversation, including types and dates
                // that the page query filters out.
                allLocalMessagesQuery().whereNotContainedIn("objectId", messages).findInBackground { objects, e ->
                    unpinMessages(objects, e)
                }
            }
        }
    }

    private fun unpinMessages(objects: List<ParseObject>, e: ParseException?) {
        // If the lookup fails, nothing is unpinned.
        if (e == null) {
            ParseObject.unpinAllInBackground(objects)
        }
    }

    /**
     * Pages are zero-based, so page 2 skips 40 messages. The connectivity status alone decides
     * local or server, and the offline path never pins anything.
     */
    fun findMessages(page: Int, callback: FindCallback<Message>) {
        if (NetworkStatusReceiver.connectivityStatus == NetworkStatusReceiver.TYPE_NOT_CONNECTED) {
            findMessagesInLocal(page, callback)
        } else {
            val pageCallback = if (page == 0) {
                // Runs only when the first page is requested online, after the fetched page has
                // been pinned, so the trim keeps that page as the newest local one.
                FindCallback<Message> { objects, e ->
                    clearMessagesInLocal(false)
                    callback.done(objects, e)
                }
            } else callback
            buildMessageQuery(page).findInBackground { objects, parseException ->
                pinMessagesAndNotify(pageCallback, objects, parseException)
            }
        }
    }

    /**
     * A query error is passed straight through without pinning.
     */
    private fun pinMessagesAndNotify(callback: FindCallback<Message>, objects: List<Message>, parseException: ParseException?) {
        if (parseException != null) {
            callback.done(null, parseException)
        } else {
            // The callback waits for pinning to finish, so a later local query sees this page.
            ParseObject.pinAllInBackground(objects) { e -> notifyMessagesFound(callback, objects, e) }
        }
    }

    /**
     * Reports the fetched page as a success whatever the pin result in e.
     */
    private fun notifyMessagesFound(callback: FindCallback<Message>, objects: List<Message>, e: ParseException?) {
        callback.done(objects, null)
    }

    /**
     * Uses the same query as the server path, so local pages line up with online ones.
     */
    fun findMessagesInLocal(page: Int, callback: FindCallback<Message>) {
        val query = buildMessageQuery(page)
        query.fromLocalDatastore().findInBackground(callback)
    }

    // Every locally stored message of this conversation, with no page limit or type filter.
    private fun allLocalMessagesQuery(): ParseQuery<Message> =
        ParseQuery.getQuery(Message::class.java).whereEqualTo("conversation", this).fromLocalDatastore()

    /**
     * Skip is page * 20, so page 3 returns the 61st to 80th newest messages by createdOnServerAt.
     * The page is limited to Message.getTypes() and carries Message's includes.
     */
    private fun buildMessageQuery(page: Int): ParseQuery<Message> {
        val query = ParseQuery.getQuery(Message::class.java)
        query.whereEqualTo("conversation", this)
        query.limit = 20
        query.skip = page * 20
        query.orderByDescending("createdOnServerAt")
        query.whereContainedIn("type", Message.getTypes())
        Message.addIncludes(query)

        // Leaves out messages created at or before the time the logged user hid the conversation.
        if (lastMessageHiddenAt != null)
            query.whereGreaterThan("createdAt", lastMessageHiddenAt)

        return query
    }

    private fun unpinAllMessages(objects: List<ParseObject>, e: ParseException?) {
        if (e == null) {
            ParseObject.unpinAllInBackground(objects)
        }
    }

    /**
     * Always queries the server, ordered by createdAt rather than createdOnServerAt. Messages
     * without a photo are skipped, so a page can hold fewer than 20 photos.
     */
    fun findPhotos(page: Int, callback: FindCallback<Photo>) {

        val photos = ArrayList<Photo>()

        val query = ParseQuery.getQuery(Message::class.java)
        query.whereEqualTo("conversation", this)
        query.limit = 20
        query.skip = page * 20
        query.orderByDescending("createdAt")
        query.whereEqualTo("type", "photo")
        query.include("photo")

        if (lastMessageHiddenAt != null)
            query.whereGreaterThan("createdAt", lastMessageHiddenAt)

        query.findInBackground { objects, parseException ->
            if (parseException != null) {
                callback.done(null, parseException)
            } else {
                for (m in objects) {
                    if (m.photo != null) {
                        photos.add(m.photo)
                    }
                }
                callback.done(photos, parseException)
            }
        }
    }

    /**
     * Only read access is set here. Groups become publicly readable, and other conversations grant
     * read to each listed user.
     */
    fun getConversationACL(): ParseACL {
        val acl = ParseACL()

        if (type == TYPE_GROUP) {
            acl.setPublicReadAccess(true)
        } else {
            // For a non-group conversation the users column must be present, or the !! throws.
            for (user in users!!) {
                acl.setReadAccess(user, true)
            }
        }

        return acl
    }

    private val lastMessage: Message?
        get() = getParseObject(FIELD_LAST_MESSAGE) as Message?

    fun getLastMessageReceivedAt(): Date? {
        return getDate(FIELD_LAST_MESSAGE_RECEIVED_AT)
    }

    /**
     * Reads the entry for the logged user's objectId, an object whose "iso" string is parsed as
     * UTC. Any failure, such as a missing map, no entry for this user, nobody logged in or a bad
     * format, gives null, which means nothing is hidden.
     */
    val lastMessageHiddenAt: Date?
        get() {
            try {
                val hiddenDate = getJSONObject(FIELD_LAST_MESSAGE_HIDDEN_AT)!!.getJSONObject(User.loggedUser!!.objectId).getString("iso")
                return DateTime(hiddenDate, DateTimeZone.UTC).toDate()
            } catch (e: Exception) {
                return null
            }
        }

    /**
     * Gives the first user who is not the logged user, using User's equality. Gives null when the
     * list is missing or empty, when nobody is logged in, or when every entry equals the logged
     * user.
     */
    val partner: User?
        get() {
            return if (users != null && !users!!.isEmpty() && User.isLogged) {
                users?.firstOrNull { it != User.loggedUser!! }
            } else null
        }

    val users: List<User>?
        get() = getList<User>(FIELD_USERS)

    /**
     * The first successful load is cached in partnerUserInfo, and later calls answer synchronously
     * from that cache. With no partner, the callback gets error code 100.
     */
    fun getPartnerUserInfo(callback: GetCallback<UserInfo>?) {
        if (partner == null) {
            callback!!.done(null, ParseException(100, "Partner is null"))
            return
        }
        if (partnerUserInfo != null) {
            callback?.done(partnerUserInfo, null)
        } else {
            partner!!.getUserInfo { response, parseException ->
                onPartnerUserInfoLoaded(response, parseException, callback)
            }
        }
    }

    private fun onPartnerUserInfoLoaded(response: UserInfo?, parseException: ParseException?, callback: GetCallback<UserInfo>?) {
        // Only successes are cached, so a failed load is retried on the next call.
        if (parseException == null) {
            partnerUserInfo = response
        }
        callback?.done(response, parseException)
    }

    val portal: Portal
        get() = getParseObject(FIELD_PORTAL) as Portal

    /**
     * Groups always report 0. Otherwise the count is read from a map keyed by the logged user's
     * objectId, and any failure gives 0.
     */
    val unreadMessagesCount: Int
        get() {
            if (type != null && type == Conversation.TYPE_GROUP) {
                return 0
            }
            try {
                return getJSONObject(FIELD_UNREAD_MESSAGES_COUNT)!!.getInt(User.loggedUser!!.objectId)
            } catch (e: Exception) {
                return 0
            }

        }

    /**
     * Gives an empty string when there is no last message or when it predates the user's hide
     * time. Photo and video messages show a localized label, and other messages show their body.
     */
    val subtitle: String
        get() {

            if (lastMessage == null) {
                return ""
            }

            if (lastMessage != null && lastMessageHiddenAt != null) {
                // With a hide time of 10:00, a last message at 09:59 gives "". A message at
                // exactly 10:00 is not hidden here because the check is strict.
                if (lastMessage!!.createdAt.time < lastMessageHiddenAt!!.time)
                    return ""
            }

            if (lastMessage!!.type == "photo") {
                return Application.instance.getString(R.string.image)
            } else if (lastMessage!!.type == "video") {
                return Application.instance.getString(R.string.video)
            } else if (lastMessage!!.body == null) {
                return ""
            } else {
                return lastMessage!!.body + ""
            }
        }

    val photo: Photo?
        get() {

            // A group uses its own photo column, while a one-to-one conversation shows the
            // partner's profile photo.
            if (type != null && type == Conversation.TYPE_GROUP) {
                return getParseObject(FIELD_PHOTO) as Photo?
            }

            if (partner == null) {
                return null
            }

            // Warms the partner info cache and discards the result. The partner is non-null at
            // this point.
            getPartnerUserInfo(null)
            return if (partner != null) {
                partner?.profilePhoto
            } else {
                null
            }
        }

    /**
     * A group returns its title or "", and a non-group without users returns "". Without a
     * resolvable partner the result is null, otherwise the partner's display name.
     */
    val title: String?
        get() {
            if (type != null && type == Conversation.TYPE_GROUP) {
                return if (getString(FIELD_TITLE) != null) getString(FIELD_TITLE) else ""
            } else if (users == null) {
                return ""
            }

            val partner = partner ?: return null

            return partner.displayName

        }

    val type: String?
        get() = getString(FIELD_TYPE)

    /**
     * Requires a logged user and otherwise emits an error. In order, it finds the Room
     * conversation, removes it, removes its Room messages, then asks the cloud controller to hide
     * it and emits that result. If the Room lookup fails, nothing is removed. A cloud failure
     * comes after the local rows are already gone.
     */
    fun hide(): Single<NormalConversation> {

        if (!User.isLogged) {
            return Single.create { e ->
                e.onError(Exception("User is not logged"))
            }
        }

        val id = this.objectId;
        val conversation = this;

        return RoomConversation.findSingle(id).flatMap { conv ->
            RoomConversation.remove(conversation.objectId).toSingle()
        }.flatMap { remove ->
            RoomMessage.removeAll(conversation.objectId).toSingle()
        }.flatMap { removeMessages ->
            ConversationController.hide(conversation.objectId)
        }

    }

    companion object {

        /**
         * Keys of the Parse columns read by the getters above.
         */
        const val FIELD_USERS = "users"
        const val FIELD_TITLE = "title"
        const val FIELD_ORDER = "order"
        const val FIELD_TYPE = "type"
        const val FIELD_LAST_MESSAGE = "lastMessage"
        const val FIELD_LAST_MESSAGE_RECEIVED_AT = "lastMessageReceivedAt"
        const val FIELD_LAST_MESSAGE_HIDDEN_AT = "lastMessageHiddenAt"
        const val FIELD_PHOTO = "photo"
        const val FIELD_UNREAD_MESSAGES_COUNT = "unreadMessagesCount"
        const val FIELD_PORTAL = "portal"
        const val FIELD_LAST_ENROLLED_MEMBERS = "lastEnrolledMembers"
        const val FIELD_VISIBILITY = "visibility"
        const val FIELD_MESSAGES_COUNT = "messagesCount"
        const val FIELD_BLOCKED = "blocked"

        const val TYPE_NORMAL = "normal"
        const val TYPE_GROUP = "group"

        const val VISIBILITY_PRIVATE = "private"
        const val VISIBILITY_PUBLIC = "public"

        /**
         * Embeds the users with their profile photos, the last message and the group photo, so
         * that partner, subtitle and photo can read them from the fetched object.
         */
        fun addIncludes(query: ParseQuery<Conversation>) {
            query.include(FIELD_USERS)
            query.include(FIELD_LAST_MESSAGE)
            query.include(FIELD_USERS + ".profilePhoto")
            query.include(FIELD_PHOTO)
        }

        /**
         * Defaults to the local-first lookup.
         */
        fun find(id: String, callback: GetCallback<Conversation>) {
            find(id, false, callback)
        }

        /**
         * Requires login. It loads the user's info first and ignores the value, fetches the
         * conversation through the controller, and writes it into Room. It then re-reads the Room
         * row, so the emitted NormalConversation reflects what was stored. Subscription and
         * observation both use the io scheduler.
         */
        fun findOne(conversationId: String): Single<NormalConversation> {

            if (!User.isLogged) {
                return Single.create { e ->
                    e.onError(Exception("User is not logged"))
                }
            }

            return User.loggedUser!!.getUserInfoAsync()
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .flatMap { userInfo ->
                        ConversationController.findOne(conversationId)
                    }
                    .flatMap { conversation ->
                        RoomConversation.updateConversation(conversation).toSingle()
                    }
                    .flatMap { rowsUpdated ->
                        RoomConversation.findSingleNotNull(conversationId)
                    }
                    .flatMap { localConversation ->
                        Single.just(localConversation.toNormalConversation())
                    }

        }


        /**
         * With forceFetch true it asks only the server; with false it tries the local datastore
         * first.
         */
        fun find(id: String, forceFetch: Boolean, callback: GetCallback<Conversation>) {
            if (forceFetch) {
                fetchConversation(id, callback)
            } else {
                getConversationFromLocal(id, callback)
            }
        }


        private fun getConversationFromLocal(id: String, callback: GetCallback<Conversation>) {

            val query = ParseQuery.getQuery(Conversation::class.java)
            addIncludes(query)
            query.fromLocalDatastore()

            query.getInBackground(id, object : GetCallback<Conversation> {
                override fun done(response: Conversation?, parseException: ParseException?) {
                    onLocalConversationFound(response, parseException, callback, id)
                }
            })
        }

        private fun fetchConversation(id: String, callback: GetCallback<Conversation>) {
            val query = ParseQuery.getQuery(Conversation::class.java)
            addIncludes(query)
            query.getInBackground(id, GetCallback<Conversation> { response, parseException ->
                pinConversationAndNotify(response, parseException, callback)
            })
        }

        /**
         * A local hit is answered at once and then refreshed from the server in the background.
         * That refresh re-pins the object, but its result is ignored. A local miss falls through
         * to the server with the caller's callback, so the caller is notified once either way.
         */
        private fun onLocalConversationFound(response: Conversation?, parseException: ParseException?, callback: GetCallback<Conversation>, id: String) {
            if (parseException == null) {
                callback.done(response, parseException)
                fetchConversation(id, object : GetCallback<Conversation> {
                    override fun done(response: Conversation?, parseException: ParseException?) {
                        //Ignore result
                    }
                })
            } else {
                fetchConversation(id, callback)
            }
        }

        /**
         * The pin is started without waiting for it, so the callback can run before the object is
         * stored locally.
         */
        private fun pinConversationAndNotify(response: Conversation?, parseException: ParseException?, callback: GetCallback<Conversation>) {
            if (parseException == null) {
                response!!.pinInBackground()
            }
            callback.done(response, parseException)
        }
    }


}

/*
 * Wraps the Parse _User record with typed accessors for profile fields and with queries scoped to
 * the current portal for user info, conversations, profile photos and blocks. Most lookups first
 * resolve the portal from Application, then build a ParseQuery and run it in the background. When
 * NetworkStatusReceiver reports no connection, they read from the local datastore instead of the
 * server. Results fetched online for the logged-in user are pinned, so later offline queries can
 * find them. The companion object holds caches shared by all instances, the logged-in user
 * accessors and ready-made ACLs.
 */
package com.fenranex.onlinedating.models

import com.parse.FindCallback
import com.parse.FunctionCallback
import com.parse.GetCallback
import com.parse.ParseACL
import com.parse.ParseClassName
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.base.NetworkStatusReceiver
import com.fenranex.onlinedating.base.cloud.UserInfoController
import com.fenranex.onlinedating.interfaces.ExistsCallback
import com.fenranex.onlinedating.libs.Logger
import com.fenranex.onlinedating.libs.ParseCloudFunction
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import rx.bolts2.RxTask

@ParseClassName("_User")
class User : ParseUser() {

    /**
     * Backed by getInt, so a missing value reads as 0.
     */
    var ageRangeMin: Int
        get() = getInt(User.FIELD_AGE_RANGE_MIN)
        set(age) {
            put(User.FIELD_AGE_RANGE_MIN, age)
        }

    var displayName: String?
        get() {
            // A missing name is returned as an empty string rather than null.
            return if (getString(User.FIELD_DISPLAY_NAME) == null) {
                ""
            } else getString(User.FIELD_DISPLAY_NAME)
        }
        set(displayName) {
            put(User.FIELD_DISPLAY_NAME, displayName)
        }

    var language: Language
        get() = getParseObject(User.FIELD_LANGUAGE) as Language
        set(language) {
            put(User.FIELD_LANGUAGE, language)
        }

    val latestProfilePhotos: MutableList<Photo>
        get() {
            // When the field is absent, a fresh empty list is returned. It is not stored on the
            // object, so adding to it changes nothing saved.
            if (getList<Photo>(User.FIELD_LATEST_PROFILE_PHOTOS) == null) {
                return ArrayList()
            }
            return getList<Photo>(User.FIELD_LATEST_PROFILE_PHOTOS)
        }

    var profilePhoto: Photo?
        get() = getParseObject(User.FIELD_PROFILE_PHOTO) as Photo?
        set(photo) {
            // Photos whose isAllowedForProfile is false are dropped without error, and the
            // previous profile photo stays in place.
            if (photo!!.isAllowedForProfile) {
                put(User.FIELD_PROFILE_PHOTO, photo)
            }
        }

    val profilePhotosCount: Int
        get() = getInt(User.FIELD_PROFILE_PHOTOS_COUNT)

    /**
     * Derived from ageRangeMin: 18 gives true, 17 gives false, and an unset value (0) gives false.
     */
    val isAdult: Boolean
        get() = ageRangeMin >= 18

    val isSys: Boolean
        get() = getBoolean(FIELD_SYS)

    @JvmOverloads
    fun getUserInfoAsync(refresh: Boolean = false): Single<UserInfo> {
        // userInfo lives in the companion object, so this cache is shared by every User instance
        // and is returned only when it belongs to this user; pass refresh = true to bypass it.
        val cached = userInfo
        if (cached != null && !refresh && cached.getParseUser(UserInfo.FIELD_USER)?.objectId == objectId) {
            return Single.create<UserInfo> { emitter -> emitter.onSuccess(cached) }
        }
        // On a miss, the fetched UserInfo replaces the shared cache only after the query succeeds.
        // A failure leaves the old cache untouched.
        return getUserInfoAsyncAndCache()
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .doOnSuccess { userInfo1 ->
                    userInfo = userInfo1
                }
    }

    fun getUserInfo(callback: GetCallback<UserInfo>) {
        // Connectivity is read once, before the portal lookup, and that snapshot decides both the
        // data source and whether to pin.
        val isConnected = NetworkStatusReceiver.connectivityStatus != NetworkStatusReceiver.TYPE_NOT_CONNECTED
        val user = this
        // A portal error ends the call early, passing the error on without running any query.
        Application.instance.getPortal { portal, e ->
            if (e != null) {
                callback.done(null, e)
                return@getPortal
            }
            val userInfoQuery = ParseQuery.getQuery(UserInfo::class.java)
            userInfoQuery.whereEqualTo(UserInfo.FIELD_PORTAL, portal)
            userInfoQuery.whereEqualTo(UserInfo.FIELD_USER, user)
            // Offline, the same filters run against pinned objects, so only a UserInfo pinned
            // during an earlier online call can be found.
            if (!isConnected) {
                userInfoQuery.fromLocalDatastore()
            }
            userInfoQuery.getFirstInBackground { userInfo, e1 ->
                if (e1 != null) {
                    callback.done(null, e1)
                    return@getFirstInBackground
                }

                // Only the logged-in user's own record is pinned, and only while online. The pin
                // runs in the background and is not awaited before the callback.
                if (isLogged && loggedUser!!.equals(user) && isConnected) {
                    userInfo.pinInBackground()
                }

                callback.done(userInfo, null)
            }
        }
    }

    /**
     * Rx counterpart of getUserInfo with the same portal, user and offline filters. It does not
     * write the shared cache itself; getUserInfoAsync does that in doOnSuccess.
     */
    private fun getUserInfoAsyncAndCache(): Single<UserInfo> {

        val isConnected = NetworkStatusReceiver.connectivityStatus != NetworkStatusReceiver.TYPE_NOT_CONNECTED
        val user = this
        return Application.instance.portalAsync.flatMap<UserInfo>{ portal ->
            val userInfoQuery = ParseQuery.getQuery(UserInfo::class.java)
            userInfoQuery.whereEqualTo(UserInfo.FIELD_PORTAL, portal)
            userInfoQuery.whereEqualTo(UserInfo.FIELD_USER, user)
            if (!isConnected) {
                userInfoQuery.fromLocalDatastore()
            }
            // The Bolts task from firstInBackground is turned into a Single, so a query failure
            // arrives as onError.
            RxTask.single(userInfoQuery.firstInBackground)
        }
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .doOnSuccess { userInfo ->
                    if (isLogged && loggedUser!!.equals(user) && isConnected) {
                        userInfo.pinInBackground()
                    }
                }
    }

    /**
     * Matches normal conversations in the portal that have at least one message and whose users
     * include this user, newest activity first. Page 2 gives skip 40, limit 20.
     */
    fun getFindConversationsQuery(portal: Portal, page: Int): ParseQuery<Conversation> {
        val users = ArrayList<User>()
        users.add(this)

        val conversationsQuery = ParseQuery.getQuery(Conversation::class.java)
        conversationsQuery.whereEqualTo("type", "normal")
        conversationsQuery.whereGreaterThan("messagesCount", 0)
        conversationsQuery.whereEqualTo("portal", portal)
        conversationsQuery.whereContainedIn("users", users)
        conversationsQuery.orderByDescending("lastMessageReceivedAt")
        conversationsQuery.limit = 20
        conversationsQuery.skip = page * 20
        // A not-equal test on hidden also keeps conversations where hidden was never set.
        conversationsQuery.whereNotEqualTo("hidden", true)
        Conversation.addIncludes(conversationsQuery)
        return conversationsQuery
    }

    // Users are equal when they share the same object id.
    fun equals(user: User?): Boolean {
        if (user == null) {
            return false
        }
        return objectId == user.objectId
    }

    fun findProfilePhotos(page: Int, limit: Int,
                          avoidProfilePhoto: Boolean, callback: FindCallback<Photo>) {
        // A limit of -1 means the default page size.
        var limit = limit
        if (limit == -1) {
            limit = 20
        }

        val photoQuery = ParseQuery.getQuery(Photo::class.java)
        photoQuery.whereEqualTo("type", "profilePhoto")
        photoQuery.whereEqualTo("user", this)
        photoQuery.orderByDescending("createdAt")
        photoQuery.whereNotEqualTo("hidden", true)

        if (avoidProfilePhoto) {
            photoQuery.whereNotEqualTo("objectId", profilePhoto?.objectId)
        }

        // Skip grows with the chosen page size: page 3 with the default gives skip 60, limit 20.
        photoQuery.skip = page * limit
        photoQuery.limit = limit
        photoQuery.findInBackground(callback)
    }

    fun removeProfilePhoto(photo: Photo, callback: FunctionCallback<HashMap<*, *>>) {
        ParseCloudFunction.removeProfilePhoto(photo, callback)
    }

    /**
     * The cached NewUserInfo lives in the companion object and is shared by every User. refresh =
     * true always asks UserInfoController.my() and replaces the cache on success.
     */
    fun getNewUserInfoAsync(refresh: Boolean = false): Single<NewUserInfo> {
        if (newUserInfo != null && !refresh) {
            return Single.create<NewUserInfo> { emitter -> emitter.onSuccess(newUserInfo!!) }
        }
        return UserInfoController.my().doOnSuccess { newUserInfo1 -> newUserInfo = newUserInfo1 }
    }

    /**
     * Rerunning getUserInfo pins a fresh copy when this is the logged-in user and the device is
     * online. The result itself is discarded and only errors are logged.
     */
    fun updateUserInfoPin() {
        getUserInfo { userInfo, error ->
            if (error != null) {
                Logger.error(error.message)
            }
        }
    }

    fun clearConversationsInLocal(portal: Portal) {
        // Reads the first page, the 20 newest matching conversations, from the local datastore to
        // learn which pinned ids to keep.
        val conversationsQuery = getFindConversationsQuery(portal, 0)
        conversationsQuery.fromLocalDatastore().findInBackground { conversations, e ->
            if (e == null) {
                val conversationIds = java.util.ArrayList<String>()
                for (conversation in conversations) {
                    conversationIds.add(conversation.objectId)
                }

                // Pruning runs only when a full page of 20 is pinned. The second query reuses page
                // 0, so it unpins at most 20 older matches per call.
                if (conversations.size >= 20) {
                    // Remove old values that no longer exists on the server.
                    getFindConversationsQuery(portal, 0).fromLocalDatastore()
                            .whereNotContainedIn("objectId", conversationIds)
                            .findInBackground({ scores, e1 ->
                                if (e1 == null) {
                                    ParseObject.unpinAllInBackground(scores)
                                }
                            })
                }
            }
        }
    }

    /**
     * Offline reads go straight to pinned data. Online, page 0 first starts pruning the local
     * copy; then server results are passed to the callback and pinned for later offline use.
     */
    fun findConversations(portal: Portal, page: Int, callback: FindCallback<Conversation>) {
        val isConnected = NetworkStatusReceiver.connectivityStatus != NetworkStatusReceiver.TYPE_NOT_CONNECTED

        if (!isConnected) {
            findConversationsInLocal(portal, page, callback)
            return
        }

        if (page == 0) {
            // Pruning is asynchronous and not awaited, so it can overlap the server fetch below.
            clearConversationsInLocal(portal)
        }

        val conversationsQuery = getFindConversationsQuery(portal, page)
        conversationsQuery.findInBackground { conversations, e ->
            callback.done(conversations, e)

            if (e == null) {
                // Pinning happens after the callback, so callers see results before they are
                // stored locally.
                ParseObject.pinAllInBackground(conversations)
            }
        }
    }

    fun findConversationsInLocal(portal: Portal, page: Int, callback: FindCallback<Conversation>) {
        val query = getFindConversationsQuery(portal, page)
        query.fromLocalDatastore()
        query.findInBackground(callback)
    }

    fun findProfilePhotos(page: Int, callback: FindCallback<Photo>) {
        findProfilePhotos(page, -1, false, callback)
    }

    fun findProfilePhotos(page: Int, avoidProfilePhoto: Boolean, callback: FindCallback<Photo>) {
        findProfilePhotos(page, -1, avoidProfilePhoto, callback)
    }

    fun findBlockedUsers(page: Int, callback: FindCallback<Blocked>) {
        Application.instance.getPortal { portal, e ->
            if (e != null) {
                callback.done(null, e)
                return@getPortal
            }
            val blockedQuery = ParseQuery.getQuery(Blocked::class.java)
            // Lists blocks created by this user in the portal, 20 per page (page 1 gives skip 20).
            // The includes fetch both user infos, with their users and profile photos, in one
            // request.
            blockedQuery.whereEqualTo("user", this)
            blockedQuery.whereEqualTo("portal", portal)
            blockedQuery.whereEqualTo("type", "user")
            blockedQuery.limit = 20
            blockedQuery.skip = page * 20
            blockedQuery.include("userInfo.user.profilePhoto")
            blockedQuery.include("targetUserInfo.user.profilePhoto")

            blockedQuery.findInBackground(callback)
        }
    }

    /**
     * Checks whether the logged-in user has blocked the given user in the current portal. The
     * receiver User is not part of the filter.
     */
    fun isBlocked(user: User, callback: ExistsCallback) {
        Application.instance.getPortal { portal, e ->
            if (e != null) {
                // Errors are reported as not blocked together with the exception, so callers must
                // check e before trusting false.
                callback.done(false, e)
                return@getPortal
            }
            val blockedQuery = ParseQuery.getQuery(Blocked::class.java)
            blockedQuery.whereEqualTo("target", user)
            blockedQuery.whereEqualTo("type", "user")
            blockedQuery.whereEqualTo("user", loggedUser)
            blockedQuery.whereEqualTo("portal", portal)
            blockedQuery.countInBackground { count, e ->
                if (e != null) {
                    callback.done(false, e)
                    return@countInBackground
                }

                // Only the count is fetched, and any non-zero count means blocked.
                if (count == 0) {
                    callback.done(false, null)
                    // User is not blocked.

                } else {
                    // User is blocked.
                    callback.done(true, null)
                }
            }
        }
    }

    fun setName(name: String) {
        put("name", name)
    }

    fun setLastName(lastName: String) {
        put("lastName", lastName)
    }

    fun getProfilePhoto(callback: GetCallback<Photo>) {
        // A missing pointer yields a ParseException with code 1000 instead of a fetch. Otherwise
        // the photo's data is loaded only if it has not already been fetched, for example through
        // the include added by addIncludes.
        if (profilePhoto == null) {
            callback.done(null, ParseException(1000, "Profile photo not exists"))
            return
        }

        profilePhoto!!.fetchIfNeededInBackground(GetCallback<Photo> { `object`, e -> callback.done(`object`, e) })
    }

    companion object {

        const val LAZY_LOAD_ITEMS_PER_PAGE = 50

        /**
         * Written only by loggedUserAsync.
         */
        private var staticLoggedUser: User? = null
        /**
         * Shared cache used by getUserInfoAsync. It holds the info of whichever user fetched last.
         */
        private var userInfo: UserInfo? = null
        private var newUserInfo: NewUserInfo? = null

        /**
         * Fields name (_User).
         */
        const val FIELD_NAME = "name"
        const val FIELD_DISPLAY_NAME = "displayName"
        const val FIELD_LAST_NAME = "lastName"
        const val FIELD_AGE_RANGE_MIN = "ageRangeMin"
        const val FIELD_PROFILE_CREATED = "profileCreated"
        const val FIELD_LANGUAGE = "language"
        const val FIELD_LATEST_PROFILE_PHOTOS = "latestProfilePhotos"
        const val FIELD_PROFILE_PHOTO = "profilePhoto"
        const val FIELD_PROFILE_PHOTOS_COUNT = "profilePhotosCount"
        const val FIELD_SYS = "sys"
        const val FIELD_GENDER = "gender"

        /**
         * Gender Values
         */
        const val GENDER_MALE = "male"
        const val GENDER_FEMALE = "female"

        fun find(userId: String, callback: GetCallback<User>) {
            val userQuery = ParseQuery.getQuery(User::class.java)
            // Including profilePhoto makes the returned user carry the photo's data, not just its
            // pointer.
            addIncludes(userQuery)
            userQuery.getInBackground(userId, callback)
        }

        fun addIncludes(query: ParseQuery<User>) {
            query.include(User.FIELD_PROFILE_PHOTO)
        }


        /**
         * Null when no one is logged in. The cast assumes the current user was created as this
         * subclass.
         */
        val loggedUser: User?
            get() = ParseUser.getCurrentUser() as User?

        val isLogged: Boolean
            get() = loggedUser != null

        val loggedUserAsync: Single<User>
            get() = Single.create<User> { emitter ->
                if (staticLoggedUser != null) {
                    emitter.onSuccess(staticLoggedUser!!)
                }
                // Reads the current user on the computation scheduler and caches it in
                // staticLoggedUser. A value that is not a User fails the cast and ends in onError.
                val task = Single.just(ParseUser.getCurrentUser())
                task.subscribeOn(Schedulers.computation())
                        .subscribe({ value ->
                            try {
                                staticLoggedUser = value as User
                                emitter.onSuccess(value)
                            } catch (e1: Exception) {
                                emitter.onError(e1)
                            }
                        }) { e -> emitter.onError(e) }
            }

        val nobodyACL: ParseACL
            get() {
                // Grants no public access and adds no per-user entries.
                val acl = ParseACL()
                acl.setPublicReadAccess(false)
                acl.setPublicWriteAccess(false)
                return acl
            }

        val onlyMeACL: ParseACL
            get() {
                val acl = ParseACL()
                // Requires a logged-in user; loggedUser!! throws when none is present.
                acl.setWriteAccess(loggedUser!!, true)
                acl.setReadAccess(loggedUser!!, true)
                return acl
            }

        val readOnlyACL: ParseACL
            get() {
                val acl = ParseACL()
                // Public read only. With no write entries, no user is granted write access.
                acl.setPublicReadAccess(true)
                return acl
            }

        val readPublicAccessACL: ParseACL
            get() {
                val acl = ParseACL()
                // The logged-in user can write and everyone can read. This also requires a
                // logged-in user.
                acl.setWriteAccess(loggedUser!!, true)
                acl.setPublicReadAccess(true)
                return acl
            }
    }
}

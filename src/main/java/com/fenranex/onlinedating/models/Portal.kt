/*
 * Wraps a Parse "Portal" record, found by app and language or by id, and turns its keys into typed
 * settings, user queries and ad settings. Instance getters read one named key each, and a few
 * substitute defaults when the key is absent or zero. The user methods build UserInfo queries
 * scoped to this portal, or hand off to ParseCloudFunction and forward the result to the caller's
 * callback. AndroidAds wraps the nested "androidAds" JSON and falls back to fixed defaults
 * whenever a value is missing or cannot be read. The companion lookups try the local datastore
 * first and then the server, and they pin each server result so later local reads can find it.
 */
package com.fenranex.onlinedating.models

import com.parse.CountCallback
import com.parse.FindCallback
import com.parse.FunctionCallback
import com.parse.GetCallback
import com.parse.ParseClassName
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.SaveCallback
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.base.ads.nativead.NativeAd
import com.fenranex.onlinedating.libs.ParseCloudFunction
import io.reactivex.Single
import org.json.JSONArray
import org.json.JSONObject
import rx.bolts2.RxTask

/**
 * The annotation binds this subclass to the Parse class "Portal", so queries built with
 * Portal::class.java return Portal instances.
 */
@ParseClassName("Portal")
class Portal : ParseObject() {

    val name: String
        get() = getString(Portal.nameField)

    fun forceAdult(): Boolean {
        return getBoolean(Portal.forceAdultField)
    }


    val app: App
        get() = getParseObject(Portal.appField) as App

    fun disableReplyRequireForDiscovery(): Boolean {
        return getBoolean(Portal.disableReplyRequireForDiscoveryField)
    }

    fun disableTopicPhotoPreview(): Boolean {
        return getBoolean(Portal.disableTopicPhotoPreviewField)
    }


    /**
     * A stored 0 and an absent key both read as 0 through getInt, so both yield the default of 2.
     * A stored 5 returns 5.
     */
    fun rateUsNumberOfAccess(): Int {
        return if (getInt(Portal.rateUsNumberOfAccessField) == 0) 2 else getInt(Portal.rateUsNumberOfAccessField)
    }

    fun disableShareTopicButton(): Boolean {
        return getBoolean(Portal.disableShareTopicButtonField)
    }

    fun enableUsersOnlineBottomBar(): Boolean {
        return getBoolean(Portal.enableUsersOnlineBottomBarField)
    }

    fun enableTotalUsersBottomBar(): Boolean {
        return getBoolean(Portal.enableTotalUsersBottomBarField)
    }

    /**
     * Reads as 0 when the key is absent. countTotalUsers treats only a positive value as a usable
     * precomputed count.
     */
    private val totalUsersCount: Int
        get() = getInt(Portal.totalUsersCountField)

    /**
     * Nullable because the key may be missing from the record.
     */
    val facebookAppInvitesUrl: String?
        get() = getString(Portal.facebookAppInvitesUrlField)

    val facebookAppInvitesPreviewUrl: String?
        get() = getString(Portal.facebookAppInvitesPreviewUrlField)

    /**
     * @return habilitar o deshabilitar adjuntos en chats públicos.
     */
    fun enablePublicChatAttachments(): Boolean {
        return getBoolean(Portal.enablePublicChatAttachmentsField)
    }

    /**
     * A new AndroidAds is built on every access. When the "androidAds" key is absent,
     * getJSONObject yields null, and AndroidAds then returns its defaults.
     */
    val androidAds: AndroidAds
        get() = AndroidAds(getJSONObject(Portal.androidAdsField))

    /**
     * The cast relies on the pointer being a Language. findById and findByIdAsync include this key
     * so the pointed-to object arrives with its data.
     */
    val language: Language
        get() = getParseObject(Portal.FIELD_LANGUAGE) as Language


    /**
     * A stored count above zero skips the network entirely. For example, totalUsersCount 1200
     * calls back at once with (1200, null). Otherwise the count is run on the server.
     */
    fun countTotalUsers(callback: CountCallback) {
        if (totalUsersCount > 0) {
            callback.done(totalUsersCount, null)
            return
        }
        val queryPosts = ParseQuery.getQuery(UserInfo::class.java)
        if (forceAdult()) {
            queryPosts.whereGreaterThanOrEqualTo(UserInfo.FIELD_AGE_RANGE_MIN, 18)
        }
        // whereNotEqualTo(true) also keeps rows where the sys flag is unset, not only rows where
        // it is false.
        queryPosts.whereNotEqualTo(UserInfo.FIELD_SYS, true)
        queryPosts.whereEqualTo(UserInfo.FIELD_PORTAL, this)
        queryPosts.countInBackground(callback)
    }

    /**
     * Only the online count from the cloud function is forwarded; nothing from this portal is
     * passed to it here. A null callback drops the result.
     */
    fun countUsersConnected(callback: FunctionCallback<Int>?) {
        ParseCloudFunction.countOnlineUsers(object : FunctionCallback<Int> {
            override fun done(`object`: Int?, e: ParseException?) {
                callback?.done(`object`, e)
            }
        })
    }

    /**
     * The page number goes unchanged to the cloud function, and the list or error is relayed
     * through the FindCallback interface.
     */
    fun findBannedUsers(page: Int, callback: FindCallback<UserInfo>) {
        ParseCloudFunction.findBannedUsers(page, object : FunctionCallback<List<UserInfo>> {
            override fun done(`object`: List<UserInfo>?, e: ParseException?) {
                callback.done(`object`, e)
            }
        })
    }

    /**
     * Both banUser overloads call the same cloud function, one with the User's objectId and one
     * with a raw id. The returned UserInfo is discarded, and only the error, or null, reaches the
     * SaveCallback.
     */
    fun banUser(banUser: User, callback: SaveCallback) {
        ParseCloudFunction.toggleBanUser(banUser.objectId, object : FunctionCallback<UserInfo> {
            override fun done(`object`: UserInfo?, e: ParseException?) {
                callback.done(e)
            }
        })
    }

    fun banUser(banUserId: String, callback: SaveCallback) {
        ParseCloudFunction.toggleBanUser(banUserId, object : FunctionCallback<UserInfo> {
            override fun done(`object`: UserInfo?, e: ParseException?) {
                callback.done(e)
            }
        })
    }

    /**
     * @param page : `0` first time, and the next page otherwise.
     */
    fun findAllUsers(page: Int, userInfo: UserInfo?, callback: FindCallback<UserInfo>) {
        // Builds the gender filter from the viewer's discovery settings. Men only gives ["male"],
        // and a null userInfo allows both genders. If both settings are off, the list stays empty
        // and is still passed to whereContainedIn.
        val sex = ArrayList<String>()
        if (userInfo != null) {
            if (userInfo.settingsDiscoveryShowMen) {
                sex.add("male")
            }
            if (userInfo.settingsDiscoveryShowWomen) {
                sex.add("female")
            }
        } else {
            sex.add("male")
            sex.add("female")
        }
        val queryPosts = ParseQuery.getQuery(UserInfo::class.java)
        if (forceAdult()) {
            queryPosts.whereGreaterThanOrEqualTo(UserInfo.FIELD_AGE_RANGE_MIN, 18)
        }
        queryPosts.whereContainedIn(UserInfo.FIELD_GENDER, sex)
        queryPosts.whereNotEqualTo(UserInfo.FIELD_SYS, true)

        // Keeps the logged-in user's own profile out of the results.
        if (User.isLogged) {
            queryPosts.whereNotEqualTo(UserInfo.FIELD_USER, User.loggedUser)
        }
        UserInfo.addIncludes(queryPosts)

        // The page number becomes an offset. Page 0 skips 0 rows, and page 2 skips 100 rows and
        // returns rows 101 to 150.
        val LIMIT_PEOPLE_PER_QUERY = 50
        queryPosts.skip = page * LIMIT_PEOPLE_PER_QUERY
        queryPosts.limit = LIMIT_PEOPLE_PER_QUERY

        // Only users of this portal who opted into discovery and are not flagged as banned are
        // returned, with rows lacking the banned flag counted as not banned. The most recently
        // active users come first, so page offsets follow that ordering.
        queryPosts.whereEqualTo(UserInfo.FIELD_PORTAL, this)
        queryPosts.whereEqualTo(UserInfo.FIELD_SETTINGS_DISCOVERY_ENABLE, true)
        queryPosts.whereNotEqualTo(UserInfo.FIELD_BANNED, true)
        queryPosts.orderByDescending(UserInfo.FIELD_LAST_ACTIVE_AT)

        // Load all the people without filtering by photo.
        queryPosts.findInBackground(callback)
    }

    /**
     * Read-only view of the portal's "androidAds" JSON. Every getter returns a usable value,
     * whether the JSON is null, a key is missing, or a value has the wrong type.
     */
    class AndroidAds {

        /**
         * May be null. Each getter checks for null before reading.
         */
        private val androidAdsJson: JSONObject?

        val topicTopicTopNativeAdSize: NativeAd.Size
            get() {
                // Parses the configured size. A missing key, a non-integer value, or an
                // unsupported number such as 250 leaves size null, and SIZE_132 is returned.
                var size: NativeAd.Size? = null
                try {
                    if (androidAdsJson != null && androidAdsJson!!.has(Portal.FIELD_ANDROID_ADS_TOPIC_TOPIC_TOP_NATIVE_AD_SIZE)) {
                        size = toNativeAdSize(
                            androidAdsJson!!
                                .getInt(
                                    Portal.FIELD_ANDROID_ADS_TOPIC_TOPIC_TOP_NATIVE_AD_SIZE
                                )
                        )
                    }
                } catch (ignored: Exception) {
                }

                if (size == null) {
                    size = NativeAd.Size.SIZE_132
                }
                return size
            }

        /**
         * Same rules as the top size, applied to the bottom slot's key and also defaulting to
         * SIZE_132.
         */
        val topicTopicBottomNativeAdSizeNew: NativeAd.Size
            get() {
                var size: NativeAd.Size? = null
                try {
                    if (androidAdsJson != null && androidAdsJson!!.has(Portal.FIELD_ANDROID_ADS_TOPIC_TOPIC_BOTTOM_NATIVE_AD_SIZE)) {
                        size = toNativeAdSize(
                            androidAdsJson!!
                                .getInt(
                                    Portal.FIELD_ANDROID_ADS_TOPIC_TOPIC_BOTTOM_NATIVE_AD_SIZE
                                )
                        )
                    }
                } catch (ignored: Exception) {
                }

                if (size == null) {
                    size = NativeAd.Size.SIZE_132
                }
                return size
            }

        val enableTopicTopicTopNativeAd: Boolean
            get() {
                // Defaults to false, and stays false when the key is missing or getBoolean throws.
                var enable = false
                try {
                    if (androidAdsJson != null && androidAdsJson!!.has(Portal.FIELD_ANDROID_ADS_ENABLE_TOPIC_TOPIC_TOP_NATIVE_AD)) {
                        enable = androidAdsJson!!
                            .getBoolean(Portal.FIELD_ANDROID_ADS_ENABLE_TOPIC_TOPIC_TOP_NATIVE_AD)
                    }
                } catch (ignored: Exception) {
                }

                return enable
            }

        constructor(androidAdsJson: JSONObject?) {
            this.androidAdsJson = androidAdsJson
        }

        /**
         * The constants are declared in the same order as defaultOrder.
         */
        enum class Order {
            ADMOB,
            MOPUB,
            HOUSE,
            APPBRAIN
        }

        /**
         * Uses the configured array only when the value really is a JSONArray. A string or number
         * stored under the key falls through to defaultOrder.
         */
        val bannerAdsOrder: java.util.ArrayList<Order>
            get() {
                try {
                    if (androidAdsJson != null)
                        if (androidAdsJson!!.has(Portal.FIELD_ANDROID_ADS_BANNER_ADS_ORDER))
                            if (androidAdsJson!!.get(Portal.FIELD_ANDROID_ADS_BANNER_ADS_ORDER) is JSONArray) {
                                // The key exists in the JSON object.
                                return parseOrder(androidAdsJson!!.getJSONArray(Portal.FIELD_ANDROID_ADS_BANNER_ADS_ORDER))
                            }
                } catch (ignored: Exception) {
                }

                // The field doesn't exist or is not an array
                return defaultOrder
            }

        /**
         * Same rules as bannerAdsOrder, applied to the interstitial key.
         */
        val interstitialAdsOrder: java.util.ArrayList<Order>
            get() {
                try {
                    if (androidAdsJson != null) {
                        if (androidAdsJson!!.has(Portal.FIELD_ANDROID_ADS_INTERSTITIAL_ADS_ORDER)) {
                            if (androidAdsJson!!.get(Portal.FIELD_ANDROID_ADS_INTERSTITIAL_ADS_ORDER) is JSONArray) {
                                // The key exists in the JSON object.
                                return parseOrder(
                                    androidAdsJson!!
                                        .getJSONArray(Portal.FIELD_ANDROID_ADS_INTERSTITIAL_ADS_ORDER)
                                )
                            }
                        }
                    }
                } catch (ignored: Exception) {
                }

                // The field doesn't exist or is not an array
                return defaultOrder
            }

        /**
         * Same rules as bannerAdsOrder, applied to the native key.
         */
        val nativeAdsOrder: java.util.ArrayList<Order>
            get() {
                try {
                    if (androidAdsJson != null) {
                        if (androidAdsJson!!.has(Portal.FIELD_ANDROID_ADS_NATIVE_ADS_ORDER)) {
                            if (androidAdsJson!!.get(Portal.FIELD_ANDROID_ADS_NATIVE_ADS_ORDER) is JSONArray) {
                                // The key exists in the JSON object.
                                return parseOrder(
                                    androidAdsJson!!.getJSONArray(Portal.FIELD_ANDROID_ADS_NATIVE_ADS_ORDER)
                                )
                            }
                        }
                    }
                } catch (ignored: Exception) {
                }

                // The field doesn't exist or is not an array
                return defaultOrder
            }

        /**
         * Exact, case-sensitive match against the four names, so "AdMob" or " admob" is rejected.
         */
        private fun isKnownAdNetwork(name: String?): Boolean {
            return name != null && (name == admobNameField || name == mopubNameField || name == appbrainNameField || name == houseNameField)
        }

        /**
         * Maps a known name to its enum constant. Null, empty or unknown names give null.
         */
        private fun toOrder(name: String?): Order? {
            var order: Order? = null
            if (name == null || name.isEmpty()) {
                return null
            } else if (name == admobNameField) {
                order = Order.ADMOB
            } else if (name == mopubNameField) {
                order = Order.MOPUB
            } else if (name == houseNameField) {
                order = Order.HOUSE
            } else if (name == appbrainNameField) {
                order = Order.APPBRAIN
            }
            return order
        }

        /**
         * Only the exact values 100, 132, 320 and 400 map to a size. Any other number gives null,
         * which the callers replace with SIZE_132.
         */
        private fun toNativeAdSize(size: Int): NativeAd.Size? {
            return when (size) {
                100 -> NativeAd.Size.SIZE_100
                132 -> NativeAd.Size.SIZE_132
                320 -> NativeAd.Size.SIZE_320
                400 -> NativeAd.Size.SIZE_400
                else -> null
            }
        }

        /**
         * Parses the order received and returns in the correct sort.
         * If there is no correct or missing the order, then by default returns the following order:
         *
         *  * ADMOB,
         *  * MOPUB,
         *  * HOUSE,
         *  * APPBRAIN
         *
         */
        private fun parseOrder(order: JSONArray?): java.util.ArrayList<Order> {
            // Works in three steps: keep known names in their first-seen order, map them to Order,
            // then append any networks still missing in default order. For example,
            // ["house","admob","house","x"] becomes [HOUSE, ADMOB, MOPUB, APPBRAIN].
            val defaultOrder = defaultOrder

            if (order == null || order.length() == 0) {
                return defaultOrder
            }

            try {
                // First validate and skip repeated entries
                val networkNames = java.util.ArrayList<String>()
                // Duplicates and unknown names are dropped here, so each network appears at most
                // once in the result.
                for (i in 0 until order.length()) {
                    if (isKnownAdNetwork(order.getString(i))) {
                        if (!networkNames.contains(order.getString(i))) {
                            networkNames.add(order.getString(i))
                        }
                    }
                }

                val orderDownloaded = java.util.ArrayList<Order>()

                for (networkName in networkNames) {
                    val networkOrder = toOrder(networkName)
                    if (networkOrder != null) {
                        orderDownloaded.add(networkOrder)
                    }
                }

                // Add the missing orders
                for (network in defaultOrder) {
                    if (!orderDownloaded.contains(network)) {
                        orderDownloaded.add(network)
                    }
                }

                return orderDownloaded
            } catch (e: Exception) {
                return defaultOrder
            }

        }

        companion object {

            /**
             * Lowercase names that the JSON order arrays must use exactly.
             */
            private val admobNameField = "admob"
            private val mopubNameField = "mopub"
            private val appbrainNameField = "appbrain"
            private val houseNameField = "house"

            /**
             * Builds a new list on every access, so a caller that modifies its copy cannot change
             * what later callers receive.
             */
            val defaultOrder: java.util.ArrayList<Order>
                get() {
                    val order = java.util.ArrayList<Order>()
                    order.add(Order.ADMOB)
                    order.add(Order.MOPUB)
                    order.add(Order.HOUSE)
                    order.add(Order.APPBRAIN)
                    return order
                }
        }
    }

    companion object {

        /**
         * Public so that other code can build queries on the language key.
         */
        const val FIELD_LANGUAGE = "language"

        /**
         * Parse key names stored on the record. The FIELD_* getters below expose some of them
         * publicly.
         */
        private val idNameField = "idName"
        private val nameField = "name"
        private val forceAdultField = "forceAdult"
        private val appField = "app"
        private val disableReplyRequireForDiscoveryField = "disableReplyRequireForDiscovery"
        private val disableTopicPhotoPreviewField = "disableTopicPhotoPreview"
        private val rateUsNumberOfAccessField = "rateUsNumberOfAccess"
        private val disableShareTopicButtonField = "disableShareTopicButton"
        private val enableUsersOnlineBottomBarField = "enableUsersOnlineBottomBar"
        private val enableTotalUsersBottomBarField = "enableTotalUsersBottomBar"
        private val totalUsersCountField = "totalUsersCount"
        private val facebookAppInvitesUrlField = "facebookAppInvitesUrl"
        private val facebookAppInvitesPreviewUrlField = "facebookAppInvitesPreviewUrl"
        private val enablePublicChatAttachmentsField = "enablePublicChatAttachments"

        // Ads
        private val androidAdsField = "androidAds"
        private val enableTopicTopicTopNativeAdField = "enableTopicTopicTopNativeAd"
        private val topicTopicTopNativeAdSizeField = "topicTopicTopNativeAdSize"
        private val topicTopicBottomNativeAdSizeField = "topicTopicBottomNativeAdSize"
        private val bannerAdsOrderField = "bannerAdsOrder"
        private val nativeAdsOrderField = "nativeAdsOrder"
        private val interstitialAdsOrderField = "interstitialAdsOrder"

        /**
         * Answers from the local datastore when it can. On a local hit the callback runs once with
         * the cached portal, and a server fetch follows only to refresh the pin. On a local miss,
         * the server result, or its error, goes to the callback.
         */
        fun find(app: App, language: Language, callback: GetCallback<Portal>) {
            ParseQuery.getQuery(Portal::class.java)
                .whereEqualTo(Portal.FIELD_APP, app)
                .whereEqualTo(Portal.FIELD_LANGUAGE, language)
                .fromLocalDatastore().getFirstInBackground { portal, e ->
                    if (e == null) {
                        // No errors, return ASAP
                        callback.done(portal, null)
                        // Always override with the remote
                        findRemotely(app, language, null)
                    } else {
                        // Otherwise, load remotely.
                        findRemotely(app, language, callback)
                    }
                }
        }

        /**
         * With a null callback this only refreshes the local copy. The pin happens after the
         * callback and only on success.
         */
        private fun findRemotely(app: App, language: Language, callback: GetCallback<Portal>?) {
            ParseQuery.getQuery(Portal::class.java)
                .whereEqualTo(FIELD_APP, app)
                .whereEqualTo(FIELD_LANGUAGE, language)
                .getFirstInBackground { portal, e ->
                    if (callback != null) {
                        callback.done(portal, e)
                    }
                    if (e == null) {
                        // Pins under the default label, which local-datastore queries such as find
                        // and findAsync can read.
                        portal.pinInBackground()
                    }
                }
        }

        /**
         * Get local element if possible,
         * otherwise download it.
         * If not available remotely: throw error.
         */
        fun findAsync(app: App, language: Language): Single<Portal> {
            val query: () -> ParseQuery<Portal> = {
                ParseQuery.getQuery<Portal>(Portal::class.java)
                    .whereEqualTo(FIELD_APP, app)
                    .whereEqualTo(FIELD_LANGUAGE, language)
            }
            // Each call builds a new query through the query lambda, so the local and remote
            // lookups do not share query state.
            val findRemotely: () -> Single<Portal> = {
                RxTask.single(query()
                    .firstInBackground)
                    .doOnSuccess { it.pinInBackground() }
            }
            return RxTask.single(query()
                .fromLocalDatastore()
                .firstInBackground)
                .onErrorResumeNext { findRemotely() }
        }

        /**
         * Same cache-first flow as find, but keyed by objectId and with the language pointer
         * included.
         */
        fun findById(id: String, callback: GetCallback<Portal>) {
            ParseQuery.getQuery(Portal::class.java)
                .include(FIELD_LANGUAGE)
                .fromLocalDatastore().getInBackground(id) { portal, e ->
                    if (e == null) {
                        // No errors, return ASAP
                        callback.done(portal, null)
                        // Always override with the remote
                        findRemotelyById(id, null)
                    } else {
                        // Otherwise, load remotely.
                        findRemotelyById(id, callback)
                    }

                }
        }

        /**
         * Id-based twin of findAsync. A local result is returned as is, and only a local failure
         * triggers the server fetch and pin.
         */
        fun findByIdAsync(id: String): Single<Portal> {
            val query: () -> ParseQuery<Portal> = {
                ParseQuery.getQuery<Portal>(Portal::class.java)
                    .include(FIELD_LANGUAGE)
            }
            val findRemotely: () -> Single<Portal> = {
                RxTask.single(query()
                    .getInBackground(id))
                    .doOnSuccess { it.pinInBackground() }
            }
            return RxTask.single(query()
                .fromLocalDatastore()
                .getInBackground(id))
                .onErrorResumeNext { findRemotely() }
        }

        /**
         * Mirrors findRemotely for an id lookup, including the language pointer.
         */
        private fun findRemotelyById(id: String, callback: GetCallback<Portal>?) {
            ParseQuery.getQuery(Portal::class.java)
                .include(FIELD_LANGUAGE)
                .getInBackground(id) { portal, e ->
                    if (callback != null) {
                        callback.done(portal, e)
                    }
                    if (e == null) {
                        portal.pinInBackground()
                    }
                }
        }

        /**
         * Looks up a portal by its idName. When the device is offline, the query reads only
         * portals pinned under "pinPortal". Online, it asks the server.
         */
        fun findOneByIdName(idName: String, callback: GetCallback<Portal>) {
            val queryPosts = ParseQuery.getQuery(Portal::class.java)
            queryPosts.whereEqualTo(idNameField, idName)
            if (!Application.getInstance().isConnectedToInternet()) {
                queryPosts.fromPin("pinPortal")
            }
            queryPosts.getFirstInBackground { portal, e ->
                if (e != null) {
                    callback.done(null, e)
                } else {
                    // Always pin the portal, since it will be used even offline.
                    portal.pinInBackground("pinPortal")
                    callback.done(portal, null)
                }
            }
        }

        /**
         * Fixed page size of 20, exposed as a getter.
         */
        val LAZY_LOAD_ITEMS_PER_PAGE: Int
            get() {
                return 20
            }

        /**
         * The FIELD_* getters each return one private key name unchanged, so other classes can
         * query these keys without copying the strings.
         */
        val FIELD_APP: String
            get() {
                return Portal.appField
            }

        val FIELD_FACEBOOK_APP_INVITES_URL: String
            get() {
                return Portal.facebookAppInvitesUrlField
            }

        val FIELD_FACEBOOK_APP_INVITES_PREVIEW_URL: String
            get() {
                return Portal.facebookAppInvitesPreviewUrlField
            }

        val FIELD_ENABLE_PUBLIC_CHAT_ATTACHMENTS: String
            get() {
                return Portal.enablePublicChatAttachmentsField
            }

        val FIELD_ANDROID_ADS: String
            get() {
                return Portal.androidAdsField
            }

        val FIELD_ANDROID_ADS_ENABLE_TOPIC_TOPIC_TOP_NATIVE_AD: String
            get() {
                return Portal.enableTopicTopicTopNativeAdField
            }

        val FIELD_ANDROID_ADS_TOPIC_TOPIC_TOP_NATIVE_AD_SIZE: String
            get() {
                return Portal.topicTopicTopNativeAdSizeField
            }

        val FIELD_ANDROID_ADS_TOPIC_TOPIC_BOTTOM_NATIVE_AD_SIZE: String
            get() {
                return Portal.topicTopicBottomNativeAdSizeField
            }

        val FIELD_ANDROID_ADS_BANNER_ADS_ORDER: String
            get() {
                return Portal.bannerAdsOrderField
            }

        val FIELD_ANDROID_ADS_NATIVE_ADS_ORDER: String
            get() {
                return Portal.nativeAdsOrderField
            }

        val FIELD_ANDROID_ADS_INTERSTITIAL_ADS_ORDER: String
            get() {
                return Portal.interstitialAdsOrderField
            }

    }
}

/*
 * Models a per-user Parse record of profile data and settings, read through typed getters keyed by
 * the companion's field-name constants. Each setting change goes to
 * ParseCloudFunction.updateSettings with the caller's callback wrapped, so the logged-in user's
 * UserInfo pin is refreshed before the caller hears back. Conversation sync reads one stored
 * conversation as a starting point and asks a loader for more. It writes the results back through
 * RoomConversation.updateConversations and then emits the fetched list. Companion helpers build
 * queries with included pointers and turn stored codes into localized labels.
 */
package com.fenranex.onlinedating.models

import com.parse.FunctionCallback
import com.parse.GetCallback
import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ParseQuery
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.inlines.toSingle
import com.fenranex.onlinedating.libs.ParseCloudFunction
import com.fenranex.onlinedating.libs.StringHelper
import com.fenranex.onlinedating.models.room.RoomConversation
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.Date
import org.joda.time.DateTime
import org.joda.time.Years
import rx.bolts2.RxTask

/**
 * Every getter reads from the ParseObject on each access, and no value is cached in this class.
 */
@ParseClassName("UserInfo")
class UserInfo : ParseObject() {

  /**
   * Appends ", N", where N is the number of whole years between the clock and birthday. With a
   * null birthday or a null name, the input is returned unchanged. E.g. birthday 1990-06-01 and a
   * clock reading 2024-05-31 give ", 33".
   */
  fun displayNameWithAge(displayName: String?): String? {

    var displayNameWA = displayName

    if (this.birthday != null && displayNameWA != null) {

      // Falls back to the device clock when the application has no server time.
      val serverTime = Application.instance.serverTime ?: Date().time
      val now = DateTime(Date(serverTime))
      val jodaBirthday = DateTime(birthday)

      // yearsBetween(now, birthday) comes out negative because the later date is passed first; abs
      // turns it into the positive age.
      val years = Math.abs(Years.yearsBetween(now, jodaBirthday).years)

      displayNameWA += ", $years"
    }

    return displayNameWA
  }

  /**
   * Uses the result of findNewerSingle(1, 0) as input to NewerConversationsLoader, saves what
   * comes back and emits only the newly fetched conversations, not the stored one.
   */
  fun findNewConversationsAsync(): Single<List<RoomConversation>> {
    // Carries the fetched list past the update stage, whose own result replaces it in the chain. A
    // fresh list per call keeps separate calls from mixing results.
    val conversations = ArrayList<RoomConversation>()

    // Subscription and every later stage run on the io scheduler, so a subscriber touching UI has
    // to switch threads itself.
    return RoomConversation.findNewerSingle(1, 0).subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .flatMap { NewerConversationsLoader(it) }
        .flatMap {
          conversations.addAll(it)
          // The final emission waits on the Single from updateConversations, so callers get the
          // list only after this step completes.
          RoomConversation.updateConversations(it).toSingle()
        }
        .flatMap { Single.just<List<RoomConversation>>(conversations) }
  }

  /**
   * Works like the newer path, but the first stored conversation's lastMessageReceivedAtString
   * becomes the date for OlderConversationsLoader. The date is null when the list is empty or the
   * field is null.
   */
  fun findOlderConversationsAsync(): Single<List<RoomConversation>> {
    val conversations = ArrayList<RoomConversation>()

    return RoomConversation.findOlderSingle(1, 0).subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .flatMap {
          val date = if (it.isNotEmpty() && it.first().lastMessageReceivedAtString != null) {
            it.first().lastMessageReceivedAtString!!
          } else null
          OlderConversationsLoader(date)
        }
        .flatMap {
          conversations.addAll(it)
          RoomConversation.updateConversations(it).toSingle()
        }
        .flatMap { Single.just<List<RoomConversation>>(conversations) }
  }

  /**
   * Returns a callback that refreshes the pin first and then forwards map and e unchanged. The
   * refresh runs even when e is non-null, and it still runs when callback is null.
   */
  private fun wrapWithPinUpdate(callback: FunctionCallback<HashMap<*, *>>?): FunctionCallback<HashMap<*, *>> {

    return FunctionCallback { map, e ->

      updateUserInfoPin()

      callback?.done(map, e)
    }
  }

  private fun updateUserInfoPin() {

    // With no logged-in user, nothing happens; otherwise loggedUser is dereferenced with !!,
    // relying on isLogged being true.
    if (User.isLogged) {
      User.loggedUser!!.updateUserInfoPin()
    }
  }

  // region getters

  val age: Int
    get() = if (birthday != null) Years.yearsBetween(DateTime(birthday), DateTime()).years else -1

  val birthday: Date?
    get() = getDate(FIELD_BIRTHDAY)

  /**
   * getInt yields 0 for an absent field, so this and the other Int getters read 0 until the field
   * is set.
   */
  val followersCount: Int
    get() = getInt(FIELD_FOLLOWERS_COUNT)

  val gender: String?
    get() = getString(FIELD_GENDER)

  val lastActiveAt: Date?
    get() = getDate(FIELD_LAST_ACTIVE_AT)

  val matchesCount: Int
    get() = getInt(FIELD_MATCHES_COUNT)

  /**
   * Raw premium level: updatePremiumStatus writes 10 or 0, and isPremium only checks that it is
   * above 0.
   */
  val premium: Int
    get() = getInt(FIELD_PREMIUM)

  val premiumExpiresAt: Date?
    get() = getDate(FIELD_PREMIUM_EXPIRES_AT)

  val replyCount: Int
    get() = getInt(FIELD_REPLY_COUNT)

  /**
   * isProfileComplete treats -1 here, and in the minimum below, as unset.
   */
  val settingsDiscoveryAgeMax: Int
    get() = getInt(FIELD_SETTINGS_DISCOVERY_AGE_MAX)

  val settingsDiscoveryAgeMin: Int
    get() = getInt(FIELD_SETTINGS_DISCOVERY_AGE_MIN)

  val settingsDiscoveryDiscoveryAboutMe: String?
    get() = getString(FIELD_SETTINGS_DISCOVERY_ABOUT_ME)

  val settingsDiscoveryDiscoveryChildren: Boolean
    get() = getBoolean(FIELD_SETTINGS_DISCOVERY_CHILDREN)

  val settingsDiscoveryDiscoveryEducation: String?
    get() = getString(FIELD_SETTINGS_DISCOVERY_EDUCATION)

  val settingsDiscoveryDiscoveryLookingForRelationship: String?
    get() = getString(FIELD_SETTINGS_DISCOVERY_LOOKING_FOR_RELATIONSHIP)

  val settingsDiscoveryDistance: Int
    get() {

      val distance = getInt(FIELD_SETTINGS_DISCOVERY_DISTANCE)

      // Both 0 and -1 become -1, so isDiscoveryDistanceEnable is false for an absent field (read
      // as 0) and for an explicit -1. A stored 50 returns 50.
      return if (distance == 0 || distance == -1) -1 else distance
    }

  val settingsDiscoveryEnable: Boolean
    get() = getBoolean(FIELD_SETTINGS_DISCOVERY_ENABLE)

  val settingsDiscoveryFilterChildren: String?
    get() = getString(FIELD_SETTINGS_DISCOVERY_FILTER_CHILDREN)

  val settingsDiscoveryFilterLookingFor: String?
    get() = getString(FIELD_SETTINGS_DISCOVERY_FILTER_LOOKING_FOR)

  val settingsDiscoveryFilterMaritalStatus: String?
    get() = getString(FIELD_SETTINGS_DISCOVERY_FILTER_MARITAL_STATUS)

  val settingsDiscoveryMaritalStatus: String?
    get() = getString(FIELD_SETTINGS_DISCOVERY_MARITAL_STATUS)

  val settingsDiscoveryOccupation: String?
    get() = getString(FIELD_SETTINGS_DISCOVERY_OCCUPATION)

  val settingsDiscoveryShowMen: Boolean
    get() = getBoolean(FIELD_SETTINGS_DISCOVERY_SHOW_MEN)

  val settingsDiscoveryShowWomen: Boolean
    get() = getBoolean(FIELD_SETTINGS_DISCOVERY_SHOW_WOMEN)

  val settingsNotificationConversationGroupMessage: Boolean
    get() = getBoolean(FIELD_SETTINGS_NOTIFICATION_CONVERSATION_GROUP_MESSAGE)

  val settingsNotificationLedEnable: Boolean
    get() = getBoolean(FIELD_SETTINGS_LED_ENABLE)

  val settingsNotificationNewProfileVisits: Boolean
    get() = getBoolean(FIELD_SETTINGS_NOTIFICATION_NEW_PROFILE_VISITS)

  val settingsNotificationNewTopics: Boolean
    get() = getBoolean(FIELD_SETTINGS_NOTIFICATION_NEW_TOPICS)

  val settingsNotificationPrivateMessage: Boolean
    get() = getBoolean(FIELD_SETTINGS_NOTIFICATION_PRIVATE_MESSAGE)

  val settingsNotificationSoundsEnable: Boolean
    get() = getBoolean(FIELD_SETTINGS_SOUNDS_ENABLE)

  val settingsNotificationVibrationEnable: Boolean
    get() = getBoolean(FIELD_SETTINGS_VIBRATION_ENABLE)

  val settingsShowLastActiveAt: Boolean
    get() = getBoolean(FIELD_SETTINGS_SHOW_LAST_ACTIVE_AT)

  /**
   * Requires the user pointer to be set: a null from getParseUser makes the non-null cast throw.
   */
  val user: User
    get() = getParseUser(FIELD_USER) as User

  val isAdmin: Boolean
    get() = getBoolean(FIELD_ADMIN)

  val isBanned: Boolean
    get() = getBoolean(FIELD_BANNED)

  val isDiscoveryDistanceEnable: Boolean
    get() = settingsDiscoveryDistance != -1

  /**
   * Reads the literal "gender" key, which equals FIELD_GENDER; the comparison is exact and
   * case-sensitive.
   */
  val isFemale: Boolean
    get() = getString("gender") == "female"

  val isMale: Boolean
    get() = getString("gender") == "male"

  val isOnline: Boolean
    get() = getBoolean(FIELD_ONLINE)

  /**
   * True only when the level is positive and the expiry is still after the device's current time.
   * E.g. premium 10 with an expiry in the past gives false.
   */
  val isPremium: Boolean
    get() = premium > 0 && premiumExpiresAt != null && premiumExpiresAt!!.compareTo(Date()) > 0

  // Consider a user "online" if any of the following is true:
  // - Is online.
  // - Is offline but last time is not older than 5 min.
  val isStatusOnline: Boolean
    get() {

      if (this.isOnline) {
        return true
      } else if (this.lastActiveAt == null) {
        return false
      }

      // Compares epoch millis: a lastActiveAt of 12:00 counts as online up to and including 12:05
      // device time.
      return DateTime(Date()).minusMinutes(5).toDate().time <= this.lastActiveAt!!.time
    }

  // endregion

  // region methods

  fun hasProfilePhoto(): Boolean {

    // Goes through the user getter, so it shares that getter's need for a set pointer. findQuery
    // and addIncludes include user.profilePhoto for this check.
    val user = this.user

    return user.profilePhoto != null
  }

  fun isProfileComplete(): Boolean {

    // All five conditions must hold. getString and getDate give null for absent fields, so a
    // missing gender, birthday or relationship choice fails the check.
    return this.gender != null &&
        this.birthday != null &&
        this.settingsDiscoveryAgeMin != -1 &&
        this.settingsDiscoveryAgeMax != -1 &&
        this.settingsDiscoveryDiscoveryLookingForRelationship != null
  }

  /**
   * Sends one setting name and value to updateSettings; the wrapped callback refreshes the pin and
   * then calls the caller's callback, if any. The update methods below follow the same pattern.
   */
  fun updateBirthday(birthday: Date, callback: FunctionCallback<HashMap<*, *>>?) {
    val settingName = FIELD_BIRTHDAY
    ParseCloudFunction.updateSettings(this, settingName, birthday, wrapWithPinUpdate(callback))
  }

  fun updateGender(gender: String, callback: FunctionCallback<HashMap<*, *>>?) {
    val settingName = FIELD_GENDER
    ParseCloudFunction.updateSettings(this, settingName, gender, wrapWithPinUpdate(callback))
  }

  fun updatePremiumStatus(value: Boolean): Single<Any> {
    val newPremiumValue = if (value) 10 else 0
    // The expiry is fixed when this method is called, not when the Single runs, and it is one year
    // ahead even when value is false.
    val premiumExpiresAt = DateTime().plusYears(1).toDate()

    // Writes the level as a string ("10" or "0") and writes the expiry only after that first call
    // emits. Unlike the setters, this path does no pin refresh.
    return ParseCloudFunction.updateSettingsAsync(this, FIELD_PREMIUM, newPremiumValue.toString())
        .flatMap { ParseCloudFunction.updateSettingsAsync(this, FIELD_PREMIUM_EXPIRES_AT, premiumExpiresAt) }
  }

  fun updateSettingsDiscoveryAboutMe(value: String, callback: FunctionCallback<HashMap<*, *>>?) {
    val settingName = FIELD_SETTINGS_DISCOVERY_ABOUT_ME
    ParseCloudFunction.updateSettings(this, settingName, value, wrapWithPinUpdate(callback))
  }

  fun updateSettingsDiscoveryAgeMax(ageMax: Int, callback: FunctionCallback<HashMap<*, *>>?) {
    val settingName = FIELD_SETTINGS_DISCOVERY_AGE_MAX
    ParseCloudFunction.updateSettings(this, settingName, ageMax, wrapWithPinUpdate(callback))
  }

  fun updateSettingsDiscoveryAgeMin(ageMin: Int, callback: FunctionCallback<HashMap<*, *>>?) {
    val settingName = FIELD_SETTINGS_DISCOVERY_AGE_MIN
    ParseCloudFunction.updateSettings(this, settingName, ageMin, wrapWithPinUpdate(callback))
  }

  /**
   * Boolean settings are sent as StringHelper.booleanToString output rather than as a Boolean; the
   * other Boolean setters below do the same.
   */
  fun updateSettingsDiscoveryChildren(value: Boolean, callback: FunctionCallback<HashMap<*, *>>?) {
    val settingName = FIELD_SETTINGS_DISCOVERY_CHILDREN
    ParseCloudFunction.updateSettings(this, settingName, StringHelper.booleanToString(value), wrapWithPinUpdate(callback))
  }

  /**
   * value is nullable and goes to updateSettings as given.
   */
  fun updateSettingsDiscoveryDistance(value: Int?, callback: FunctionCallback<HashMap<*, *>>?) {
    val settingName = FIELD_SETTINGS_DISCOVERY_DISTANCE
    ParseCloudFunction.updateSettings(this, settingName, value, wrapWithPinUpdate(callback))
  }

  fun updateSettingsDiscoveryEducation(value: String, callback: FunctionCallback<HashMap<*, *>>?) {
    val settingName = FIELD_SETTINGS_DISCOVERY_EDUCATION
    ParseCloudFunction.updateSettings(this, settingName, value, wrapWithPinUpdate(callback))
  }

  fun updateSettingsDiscoveryEnable(value: Boolean, callback: FunctionCallback<HashMap<*, *>>?) {
    val settingName = FIELD_SETTINGS_DISCOVERY_ENABLE
    ParseCloudFunction.updateSettings(this, settingName, StringHelper.booleanToString(value), wrapWithPinUpdate(callback))
  }

  fun updateSettingsDiscoveryFilterChildren(value: String, callback: FunctionCallback<HashMap<*, *>>?) {
    val settingName = FIELD_SETTINGS_DISCOVERY_FILTER_CHILDREN
    ParseCloudFunction.updateSettings(this, settingName, value, wrapWithPinUpdate(callback))
  }

  fun updateSettingsDiscoveryFilterLookingFor(value: String, callback: FunctionCallback<HashMap<*, *>>?) {
    val settingName = FIELD_SETTINGS_DISCOVERY_FILTER_LOOKING_FOR
    ParseCloudFunction.updateSettings(this, settingName, value, wrapWithPinUpdate(callback))
  }

  fun updateSettingsDiscoveryFilterMaritalStatus(value: String, callback: FunctionCallback<HashMap<*, *>>?) {
    val settingName = FIELD_SETTINGS_DISCOVERY_FILTER_MARITAL_STATUS
    ParseCloudFunction.updateSettings(this, settingName, value, wrapWithPinUpdate(callback))
  }

  fun updateSettingsDiscoveryLookingForRelationship(value: String, callback: FunctionCallback<HashMap<*, *>>?) {
    val settingName = FIELD_SETTINGS_DISCOVERY_LOOKING_FOR_RELATIONSHIP
    ParseCloudFunction.updateSettings(this, settingName, value, wrapWithPinUpdate(callback))
  }

  fun updateSettingsDiscoveryMaritalStatus(value: String, callback: FunctionCallback<HashMap<*, *>>?) {
    val settingName = FIELD_SETTINGS_DISCOVERY_MARITAL_STATUS
    ParseCloudFunction.updateSettings(this, settingName, value, wrapWithPinUpdate(callback))
  }

  fun updateSettingsDiscoveryOccupation(value: String, callback: FunctionCallback<HashMap<*, *>>?) {
    val settingName = FIELD_SETTINGS_DISCOVERY_OCCUPATION
    ParseCloudFunction.updateSettings(this, settingName, value, wrapWithPinUpdate(callback))
  }

  fun updateSettingsDiscoveryShowMen(value: Boolean, callback: FunctionCallback<HashMap<*, *>>?) {
    val settingName = FIELD_SETTINGS_DISCOVERY_SHOW_MEN
    ParseCloudFunction.updateSettings(this, settingName, StringHelper.booleanToString(value), wrapWithPinUpdate(callback))
  }

  fun updateSettingsDiscoveryShowWomen(value: Boolean, callback: FunctionCallback<HashMap<*, *>>?) {
    val settingName = FIELD_SETTINGS_DISCOVERY_SHOW_WOMEN
    ParseCloudFunction.updateSettings(this, settingName, StringHelper.booleanToString(value), wrapWithPinUpdate(callback))
  }

  fun updateSettingsNotificationConversationGroupMessage(value: Boolean, callback: FunctionCallback<HashMap<*, *>>?) {
    val settingName = FIELD_SETTINGS_NOTIFICATION_CONVERSATION_GROUP_MESSAGE
    ParseCloudFunction.updateSettings(this, settingName, StringHelper.booleanToString(value), wrapWithPinUpdate(callback))
  }

  fun updateSettingsNotificationLedEnable(value: Boolean, callback: FunctionCallback<HashMap<*, *>>?) {
    val settingName = FIELD_SETTINGS_LED_ENABLE
    ParseCloudFunction.updateSettings(this, settingName, StringHelper.booleanToString(value), wrapWithPinUpdate(callback))
  }

  fun updateSettingsNotificationNewProfileVisits(value: Boolean, callback: FunctionCallback<HashMap<*, *>>?) {
    val settingName = FIELD_SETTINGS_NOTIFICATION_NEW_PROFILE_VISITS
    ParseCloudFunction.updateSettings(this, settingName, StringHelper.booleanToString(value), wrapWithPinUpdate(callback))
  }

  fun updateSettingsNotificationNewTopics(value: Boolean, callback: FunctionCallback<HashMap<*, *>>?) {
    val settingName = FIELD_SETTINGS_NOTIFICATION_NEW_TOPICS
    ParseCloudFunction.updateSettings(this, settingName, StringHelper.booleanToString(value), wrapWithPinUpdate(callback))
  }

  fun updateSettingsNotificationPrivateMessage(value: Boolean, callback: FunctionCallback<HashMap<*, *>>?) {
    val settingName = FIELD_SETTINGS_NOTIFICATION_PRIVATE_MESSAGE
    ParseCloudFunction.updateSettings(this, settingName, StringHelper.booleanToString(value), wrapWithPinUpdate(callback))
  }

  fun updateSettingsNotificationSoundsEnable(value: Boolean, callback: FunctionCallback<HashMap<*, *>>?) {
    val settingName = FIELD_SETTINGS_SOUNDS_ENABLE
    ParseCloudFunction.updateSettings(this, settingName, StringHelper.booleanToString(value), wrapWithPinUpdate(callback))
  }

  fun updateSettingsNotificationVibrationEnable(value: Boolean, callback: FunctionCallback<HashMap<*, *>>?) {
    val settingName = FIELD_SETTINGS_VIBRATION_ENABLE
    ParseCloudFunction.updateSettings(this, settingName, StringHelper.booleanToString(value), wrapWithPinUpdate(callback))
  }

  fun updateSettingsShowLastActiveAt(value: Boolean, callback: FunctionCallback<HashMap<*, *>>?) {
    val settingName = FIELD_SETTINGS_SHOW_LAST_ACTIVE_AT
    ParseCloudFunction.updateSettings(this, settingName, StringHelper.booleanToString(value), wrapWithPinUpdate(callback))
  }

  // endregion

  // region static methods

  companion object {

    // region fields

    val FIELD_PORTAL = "portal"
    /**
     * Parse column keys shared by the getters, the update methods and the queries below.
     */
    val FIELD_USER = "user"
    val FIELD_REPLY_COUNT = "replyCount"
    val FIELD_LAST_ACTIVE_AT = "lastActiveAt"
    val FIELD_SYS = "sys"
    val FIELD_GENDER = "gender"
    val FIELD_AGE_RANGE_MIN = "ageRangeMin"
    val FIELD_LATEST_TOPICS = "latestTopics"
    val FIELD_ADMIN = "admin"
    val FIELD_BANNED = "banned"
    val FIELD_BIRTHDAY = "birthday"
    val FIELD_ONLINE = "online"

    val FIELD_MATCHES_COUNT = "matchesCount"
    /**
     * Keys of the settings written through the update methods.
     */
    val FIELD_SETTINGS_VIBRATION_ENABLE = "settingsVibrationEnable"
    val FIELD_SETTINGS_LED_ENABLE = "settingsLedEnable"
    val FIELD_SETTINGS_SOUNDS_ENABLE = "settingsSoundsEnable"
    val FIELD_SETTINGS_SHOW_LAST_ACTIVE_AT = "settingsShowLastActiveAt"
    val FIELD_SETTINGS_DISCOVERY_ENABLE = "settingsDiscoveryEnable"
    val FIELD_SETTINGS_DISCOVERY_SHOW_MEN = "settingsDiscoveryShowMen"
    val FIELD_SETTINGS_DISCOVERY_SHOW_WOMEN = "settingsDiscoveryShowWomen"
    val FIELD_SETTINGS_DISCOVERY_DISTANCE = "settingsDiscoveryDistance"
    val FIELD_SETTINGS_NOTIFICATION_NEW_TOPICS = "settingsNotificationNewTopics"
    val FIELD_SETTINGS_NOTIFICATION_PRIVATE_MESSAGE = "settingsNotificationPrivateMessage"
    val FIELD_SETTINGS_NOTIFICATION_NEW_PROFILE_VISITS = "settingsNotificationNewProfileVisits"
    val FIELD_SETTINGS_NOTIFICATION_CONVERSATION_GROUP_MESSAGE = "settingsNotificationConversationGroupMessage"
    val FIELD_SETTINGS_DISCOVERY_LOOKING_FOR_RELATIONSHIP = "settingsDiscoveryLookingForRelationship"
    /**
     * Codes stored under the looking-for-relationship field and matched by the label helpers.
     */
    val LOOKING_FOR_RELATIONSHIP_STABLE_RELATIONSHIP = "stableRelationship"
    val LOOKING_FOR_RELATIONSHIP_FRIENDSHIP = "friendship"
    val LOOKING_FOR_RELATIONSHIP_FUN = "fun"
    val LOOKING_FOR_RELATIONSHIP_NONE = "none"
    val FIELD_SETTINGS_DISCOVERY_AGE_MAX = "settingsDiscoveryAgeMax"
    val FIELD_SETTINGS_DISCOVERY_AGE_MIN = "settingsDiscoveryAgeMin"
    val FIELD_SETTINGS_DISCOVERY_OCCUPATION = "settingsDiscoveryOccupation"
    val FIELD_SETTINGS_DISCOVERY_MARITAL_STATUS = "settingsDiscoveryMaritalStatus"
    /**
     * Marital status codes mapped by getMaritalStatusNameByValue.
     */
    val MARITAL_STATUS_SINGLE = "single"
    val MARITAL_STATUS_WIDOWED = "widowed"
    val MARITAL_STATUS_DIVORCED = "divorced"
    val FIELD_SETTINGS_DISCOVERY_EDUCATION = "settingsDiscoveryEducation"
    val FIELD_SETTINGS_DISCOVERY_CHILDREN = "settingsDiscoveryChildren"
    val FIELD_SETTINGS_DISCOVERY_HEIGHT = "settingsDiscoveryHeight"
    val FIELD_SETTINGS_DISCOVERY_ABOUT_ME = "settingsDiscoveryAboutMe"
    val FIELD_SETTINGS_DISCOVERY_FILTER_MARITAL_STATUS = "settingsDiscoveryFilterMaritalStatus"
    val FIELD_SETTINGS_DISCOVERY_FILTER_LOOKING_FOR = "settingsDiscoveryFilterLookingFor"
    val FIELD_SETTINGS_DISCOVERY_FILTER_CHILDREN = "settingsDiscoveryFilterChildren"
    val FIELD_FOLLOWERS_COUNT = "followersCount"
    // End of settings
    val STATUS_ANY = "any"
    /**
     * Tri-state codes read by getYesNoAnyValue and getFilterMaritalStatusNameByValue.
     */
    val STATUS_YES = "yes"
    val STATUS_NO = "no"

    val FIELD_PREMIUM = "premium"
    val FIELD_PREMIUM_EXPIRES_AT = "premiumExpiresAt"

    // endregion

    // region general

    private val findQuery: ParseQuery<UserInfo>
      get() {

        // A new query is built on every access, so includes or constraints a caller adds never
        // carry over to another caller.
        val pq = ParseQuery.getQuery(UserInfo::class.java)

        // The includes bring back the user pointer, its profilePhoto and latestProfilePhotos, and
        // latestTopics in the same request.
        pq.include(FIELD_USER)
        pq.include(FIELD_USER + ".profilePhoto")
        pq.include(FIELD_USER + ".latestProfilePhotos")
        pq.include(FIELD_LATEST_TOPICS)

        return pq
      }

    fun addIncludes(query: ParseQuery<UserInfo>) {

      // Adds only the user.profilePhoto include to a query the caller has built, which is a subset
      // of what findQuery includes.
      query.include(FIELD_USER + ".profilePhoto")
    }

    fun find(userInfoId: String, callback: GetCallback<UserInfo>) {

      // The callback gets either the UserInfo with the findQuery includes or the error from
      // getInBackground.
      findQuery.getInBackground(userInfoId, callback)
    }

    fun findAsync(userInfoId: String): Single<UserInfo> {

      // Runs the same lookup as find, with the Parse task turned into a Single by RxTask.
      return RxTask.single(findQuery.getInBackground(userInfoId))
    }

    fun findByUserId(userId: String, callback: GetCallback<UserInfo>) {

      // Resolves in sequence: the portal, then the User by id, then the first UserInfo matching
      // both. An error at either of the first two steps goes to callback with a null result and
      // stops the chain.
      Application.instance.getPortal(GetCallback { portal, e ->

        if (e != null) {
          callback.done(null, e)
          return@GetCallback
        }

        User.find(userId, GetCallback { user, e1 ->

          if (e1 != null) {
            callback.done(null, e1)
            return@GetCallback
          }

          val query = ParseQuery.getQuery(UserInfo::class.java)

          query.whereEqualTo(FIELD_USER, user)
          // Filtering on portal as well as user limits the result to the record for the current
          // portal.
          query.whereEqualTo(FIELD_PORTAL, portal)
          query.include(FIELD_USER)
          query.include(FIELD_USER + ".profilePhoto")
          query.include(FIELD_USER + ".latestProfilePhotos")
          query.include(FIELD_LATEST_TOPICS)

          // When nothing matches, Parse reports an error to callback rather than returning a null
          // object.
          query.getFirstInBackground(callback)
        })
      })
    }

    // endregion

    // region output transformations

    fun getFilterLookingForRelationshipNameByValue(value: String?): String {

      // Null and any unrecognized value, including LOOKING_FOR_RELATIONSHIP_NONE, map to the "any"
      // label; each of the other three codes gets its own label.
      if (value == null) {
        return Application.instance.getString(R.string.any)
      }

      return if (value == LOOKING_FOR_RELATIONSHIP_FRIENDSHIP) {

        Application.instance.getString(R.string.friendship_and_meet_people)

      } else if (value == LOOKING_FOR_RELATIONSHIP_FUN) {

        Application.instance.getString(R.string.`fun`)

      } else if (value == LOOKING_FOR_RELATIONSHIP_STABLE_RELATIONSHIP) {

        Application.instance.getString(R.string.stable_relationship_and_marriage)

      } else {

        Application.instance.getString(R.string.any)
      }
    }

    fun getFilterMaritalStatusNameByValue(value: String?): String {

      // Null, empty and STATUS_ANY give "any". Anything else goes to getMaritalStatusNameByValue,
      // so an unknown code such as "married" yields an empty name.
      return if (value == null || value.isEmpty()) {

        Application.instance.getString(R.string.any)

      } else if (value == STATUS_ANY) {

        Application.instance.getString(R.string.any)

      } else {

        getMaritalStatusNameByValue(value)
      }
    }

    fun getLookingForRelationshipNameByValue(value: String?): String {

      // Uses the same code mapping as the filter variant, but null, "none" and unknown codes read
      // as the not-specified label instead of "any".
      if (value == null) {
        return Application.instance.getString(R.string.i_would_rather_not_specify)
      }

      return if (value == LOOKING_FOR_RELATIONSHIP_FRIENDSHIP) {

        Application.instance.getString(R.string.friendship_and_meet_people)

      } else if (value == LOOKING_FOR_RELATIONSHIP_FUN) {

        Application.instance.getString(R.string.`fun`)

      } else if (value == LOOKING_FOR_RELATIONSHIP_STABLE_RELATIONSHIP) {

        Application.instance.getString(R.string.stable_relationship_and_marriage)

      } else {

        Application.instance.getString(R.string.i_would_rather_not_specify)
      }
    }

    fun getMaritalStatusNameByValue(value: String?): String {

      // Returns an empty name for null and for any code other than the three marital statuses.
      if (value == null) {
        return ""
      }

      var name = ""

      if (value == MARITAL_STATUS_DIVORCED) {

        name = Application.instance.getString(R.string.divorced)

      } else if (value == MARITAL_STATUS_SINGLE) {

        name = Application.instance.getString(R.string.single)

      } else if (value == MARITAL_STATUS_WIDOWED) {

        name = Application.instance.getString(R.string.widowed)
      }

      return name
    }

    fun getYesNoAnyValue(value: String?): String {

      // Null and any value other than STATUS_YES or STATUS_NO, including STATUS_ANY itself, read
      // as "any".
      if (value == null) {
        return Application.instance.getString(R.string.any)
      }

      return when (value) {
        STATUS_YES -> Application.instance.getString(R.string.yes)
        STATUS_NO -> Application.instance.getString(R.string.no)
        else -> Application.instance.getString(R.string.any)
      }
    }

    // endregion
  }

  // endregion
}

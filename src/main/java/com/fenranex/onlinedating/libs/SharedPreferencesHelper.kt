/*
 * Each property reads and writes one key in the private "app" SharedPreferences, which is fetched
 * from the application on every access. Writes use apply, so they are saved asynchronously.
 * Callers reach the shared instance in the companion, and Java callers can also use getInstance.
 */
package com.fenranex.onlinedating.libs

import android.content.Context
import android.content.SharedPreferences
import com.fenranex.onlinedating.base.Application
import java.util.Calendar

/**
 * The app's own settings on this device (the "app" preferences).
 */
class SharedPreferencesHelper {

    /**
     * Looked up on each access instead of being held in a field.
     */
    private val preferences: SharedPreferences
        get() = Application.instance.getSharedPreferences("app", Context.MODE_PRIVATE)

    var fcmPushToken: String?
        get() = preferences.getString("fcmPushToken", null)
        set(value) = preferences.edit().putString("fcmPushToken", value).apply()

    var introLikeOrNotTapRightShown: Boolean
        get() = preferences.getBoolean("introLikeOrNotTapRightShown", false)
        set(value) = preferences.edit().putBoolean("introLikeOrNotTapRightShown", value).apply()

    var introLikeOrNotTapLeftShown: Boolean
        get() = preferences.getBoolean("introLikeOrNotTapLeftShown", false)
        set(value) = preferences.edit().putBoolean("introLikeOrNotTapLeftShown", value).apply()

    /** The install referrer, kept until it has been sent with the installation. */
    var rawReferrer: String?
        get() = preferences.getString("rawReferrer", null)
        set(value) = preferences.edit().putString("rawReferrer", value).apply()

    /**
     * InstallationReferrer sets this after a successful send; it reads false until then.
     */
    var rawReferrerTracked: Boolean
        get() = preferences.getBoolean("rawReferrerTracked", false)
        set(value) = preferences.edit().putBoolean("rawReferrerTracked", value).apply()

    /** The conversations list offers the app of the day once a day, until it is opened that day. */
    fun mustShowConversationsListAppOfTheDay(): Boolean {
        // Builds midnight at the start of today, in the device's time zone.
        val today = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // Example: last seen yesterday at 23:00 is before today's midnight, so this returns true.
        // Seen today at 08:00 returns false. Never seen reads 0 and returns true.
        return preferences.getLong("conversationsListAppOfTheDaySeenAt", 0) < today.timeInMillis
    }

    fun updateConversationsListAppOfTheDaySeenAt() {
        preferences.edit().putLong("conversationsListAppOfTheDaySeenAt", System.currentTimeMillis()).apply()
    }

    companion object {
        @JvmField
        val instance = SharedPreferencesHelper()

        fun getInstance() = instance
    }
}

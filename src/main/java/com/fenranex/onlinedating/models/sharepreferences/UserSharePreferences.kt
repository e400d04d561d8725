package com.fenranex.onlinedating.models.sharepreferences

import android.content.Context
import android.content.SharedPreferences
import com.backend.fragment.SessionFragment
import com.fenranex.dating.backend.models.Session
import com.fenranex.onlinedating.base.Application
import org.joda.time.DateTime

/**
 * The signed-in user, kept in the "user" preferences so a session survives restarts.
 */
object UserSharePreferences {

    @JvmField
    val currentUser = CurrentUser()

    fun getCurrentUser() = currentUser

    class CurrentUser {
        private val preferences: SharedPreferences
            get() = Application.instance.getSharedPreferences("user", Context.MODE_PRIVATE)

        /** Setting a session signs that user in on this device; null signs out. */
        var session: Session?
            get() {
                val token = preferences.getString(SESSION_TOKEN, null) ?: return null
                return Session(SessionFragment(preferences.getString(USER_ID, null) ?: "", token,
                    DateTime(preferences.getLong(EXPIRES_AT, 0))))
            }
            set(value) {
                preferences.edit().apply {
                    if (value == null) {
                        remove(USER_ID).remove(SESSION_TOKEN).remove(EXPIRES_AT)
                    } else {
                        putString(USER_ID, value.userId)
                        putString(SESSION_TOKEN, value.sessionToken)
                        putLong(EXPIRES_AT, value.expiresAt.millis)
                    }
                }.apply()
            }

        /** The signed-in user's UserInfo id, once the user has been loaded. */
        var userInfoId: String?
            get() = preferences.getString(USER_INFO_ID, null)
            set(value) = preferences.edit().putString(USER_INFO_ID, value).apply()

        /** Read both as `isLogged` and as `isLogged()`. */
        @get:JvmName("isLoggedIn")
        val isLogged: Boolean
            get() = preferences.contains(SESSION_TOKEN)

        fun isLogged() = isLogged

        fun clear() {
            preferences.edit().clear().apply()
        }
    }

    private const val USER_ID = "userId"
    private const val SESSION_TOKEN = "sessionToken"
    private const val EXPIRES_AT = "expiresAt"
    private const val USER_INFO_ID = "userInfoId"
}

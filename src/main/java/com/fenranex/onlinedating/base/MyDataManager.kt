/*
 * me() and myUserInfo() return the kept value in a Single only when cached is true and the kept
 * session token equals the current one. In every other case they run the backend call inside
 * rxSingle. They then store the result, tagged with the token read before the call. The six update
 * functions share update(), which clears both kept values only after the backend call succeeds, so
 * a failed update leaves them in place.
 */
package com.fenranex.onlinedating.base

import com.fenranex.dating.backend.base.BackendApp
import com.fenranex.dating.backend.controller.UpdateDiscoveryFilterSettingsData
import com.fenranex.dating.backend.controller.UpdateDiscoverySettingsData
import com.fenranex.dating.backend.controller.UpdateMobileNotificationSettingsData
import com.fenranex.dating.backend.controller.UpdateMobileSettingsData
import com.fenranex.dating.backend.controller.UpdatePremiumSettingsData
import com.fenranex.dating.backend.controller.UpdateProfileSettingsData
import com.fenranex.dating.backend.models.Me
import com.fenranex.dating.backend.models.UserInfo
import com.fenranex.onlinedating.models.sharepreferences.UserSharePreferences
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

/**
 * The signed-in user's Me and UserInfo. Each load is kept for the session it was made with;
 * cached = true takes the kept copy when there is one, otherwise the backend is asked. A settings
 * update drops the kept copies, so the next load shows it.
 */
object MyDataManager : KoinComponent {

    private val backendManager: BackendManager by inject()

    /**
     * Tags a value with the session token current when its request began, so a value fetched under
     * one login is not served under another.
     */
    private class Kept<T>(val value: T, val sessionToken: String?)

    @Volatile
    private var me: Kept<Me>? = null

    @Volatile
    private var myUserInfo: Kept<UserInfo>? = null

    private val sessionToken: String?
        get() = UserSharePreferences.getCurrentUser().session?.sessionToken

    /**
     * Example: a value kept under token A, after a login with token B, gives null, so a fresh load
     * follows. A null token equals a null token, so a value kept while logged out is still served
     * while logged out.
     */
    private fun <T> Kept<T>?.valid(): T? = this?.takeIf { it.sessionToken == MyDataManager.sessionToken }?.value

    /**
     * With cached false the kept value is ignored, but the new result still replaces it through
     * meAsync.
     */
    fun me(cached: Boolean = false): Single<Me> =
        me.valid()?.takeIf { cached }?.let { Single.just(it) } ?: rxSingle { meAsync() }

    suspend fun meAsync(): Me {
        // Read before the request: if a login switches tokens during the call, the result is
        // tagged with the older token, and valid() then rejects it.
        val token = sessionToken
        return backendManager.backend().me.me().also {
            me = Kept(it, token)
            // Also stores the user info id in the current user's preferences; BackendManager's
            // requests read that id for every call.
            UserSharePreferences.getCurrentUser().userInfoId = it.userInfoId
        }
    }

    fun myUserInfo(cached: Boolean = false): Single<UserInfo> =
        myUserInfo.valid()?.takeIf { cached }?.let { Single.just(it) } ?: rxSingle {
            // Same before-the-call token capture as meAsync, for the same reason.
            val token = sessionToken
            backendManager.backend().userInfo.myUserInfo().also { myUserInfo = Kept(it, token) }
        }

    fun updateDiscoverySettings(data: UpdateDiscoverySettingsData): Single<Boolean> =
        update { discoverySettings.updateDiscoverySettings(data) }

    fun updateDiscoveryFilterSettings(data: UpdateDiscoveryFilterSettingsData): Single<Boolean> =
        update { discoveryFilterSettings.updateDiscoveryFilterSettings(data) }

    fun updateMobileSettings(data: UpdateMobileSettingsData): Single<Boolean> =
        update { mobileSettings.updateMobileSettings(data) }

    fun updateMobileNotificationSettings(data: UpdateMobileNotificationSettingsData): Single<Boolean> =
        update { mobileNotificationSettings.updateMobileNotificationSettings(data) }

    fun updatePremiumSettings(data: UpdatePremiumSettingsData): Single<Boolean> =
        update { premiumSettings.updatePremiumSettings(data) }

    fun updateProfileSettings(data: UpdateProfileSettingsData): Single<Boolean> =
        update { profileSettings.updateProfileSettings(data) }

    /**
     * The Boolean from the backend passes through unchanged. The kept copies are dropped on any
     * success, whether that Boolean is true or false.
     */
    private fun update(request: suspend BackendApp.() -> Boolean): Single<Boolean> =
        rxSingle { backendManager.backend().request() }.doOnSuccess {
            me = null
            myUserInfo = null
        }
}

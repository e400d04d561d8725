package com.fenranex.onlinedating.base.cloud

import com.fenranex.onlinedating.base.BackendManager
import com.fenranex.onlinedating.models.NewUserInfo
import fragment.UserInfoFullFieldsFragment
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

object UserInfoController : KoinComponent {

    private val backendManager by inject<BackendManager>()

    /**
     * The user-info id of the user with that user id.
     */
    fun getUserInfoId(userId: String): Single<String> =
        rxSingle { backendManager.backend().userInfo.userInfoIdByUserId(userId) }

    fun getOtherUserInfoId(userId: String): Single<String> = getUserInfoId(userId)

    /**
     * The logged user's info: user-info id, gender ("male" or "female") and age.
     */
    fun my(): Single<NewUserInfo> =
        rxSingle {
            val me = backendManager.backend().me.me()
            NewUserInfo(UserInfoFullFieldsFragment(id = me.userInfoId, gender = if (me.isMale) "male" else "female", age = me.age()))
        }
}

package com.fenranex.onlinedating.base.cloud

import com.fenranex.onlinedating.base.BackendManager
import com.fenranex.onlinedating.base.cloud.models.ProfileVisitedModel
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

object ProfileVisitedController : KoinComponent {

    private val backendManager by inject<BackendManager>()

    /**
     * Records that the logged user visited the profile of targetUserInfoId.
     */
    fun create(targetUserInfoId: String): Single<ProfileVisitedModel> =
        rxSingle { backendManager.backend().profileVisit.createProfileVisit(targetUserInfoId) }

    /**
     * One page of the visits to the logged user's profile.
     */
    fun find(page: Int): Single<List<ProfileVisitedModel>> =
        rxSingle { backendManager.backend().profileVisit.profileVisits(page) }
}

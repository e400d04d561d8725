package com.fenranex.onlinedating.base.cloud

import com.fenranex.onlinedating.base.BackendManager
import com.fenranex.onlinedating.base.cloud.models.NotificationModel
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

/**
 * Notifications are the profile visits, matches and likes the logged user has not seen yet.
 */
object NotificationController : KoinComponent {

    private val backendManager by inject<BackendManager>()

    fun totalUnseenCount(): Single<Int> =
        rxSingle { backendManager.backend().notification.countTotalUnseenNotifications() }

    /**
     * Marks the profile visits seen up to now.
     */
    fun updateLastSeenAt(): Single<Boolean> =
        rxSingle { backendManager.backend().profileVisit.updateLastProfileVisitSeenAt() }

    /**
     * Marks the profile-visit notification notificationId seen; the server keeps one seen date
     * for all visits, so this sets it to now.
     */
    fun updateAsSeen(notificationId: String): Single<NotificationModel> =
        updateLastSeenAt().map { NotificationModel(notificationId, it) }
}

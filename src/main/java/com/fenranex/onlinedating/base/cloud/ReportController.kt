/*
 * Sends feedback and user complaint reports through the backend, each wrapped in rxSingle so the
 * suspending call runs per subscription and its Boolean or error reaches the subscriber.
 */
package com.fenranex.onlinedating.base.cloud

import com.backend.type.FeedbackReason
import com.backend.type.UserComplaintReportReason
import com.fenranex.onlinedating.base.BackendManager
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

object ReportController : KoinComponent {

    private val backendManager by inject<BackendManager>()

    /**
     * Both reason and body may be null here and are passed on unchanged.
     */
    fun createFeedback(reason: FeedbackReason?, body: String?): Single<Boolean> =
        rxSingle { backendManager.backend().report.createFeedback(reason, body) }

    fun createUserComplaintReport(targetUserInfoId: String, reason: UserComplaintReportReason, body: String?): Single<Boolean> =
        rxSingle { backendManager.backend().report.createUserComplaintReport(targetUserInfoId, reason, body) }
}

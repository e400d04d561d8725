/*
 * Exposes the backend's portal query as a Single that runs the suspending call on subscription and
 * emits its Portal.
 */
package com.fenranex.onlinedating.base.cloud

import com.fenranex.dating.backend.models.Portal
import com.fenranex.onlinedating.base.BackendManager
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

object PortalController : KoinComponent {

    private val backendManager by inject<BackendManager>()

    fun portal(): Single<Portal> = rxSingle { backendManager.backend().portal.portal() }
}

/*
 * Exposes match backend calls as RxJava Singles. Each method wraps a suspend call in rxSingle, so
 * the request runs again on every subscription and failures arrive as onError.
 */
package com.fenranex.onlinedating.base.cloud

import com.fenranex.onlinedating.base.BackendManager
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

object MatchController: KoinComponent {

    private val backendManagerLazy by inject<BackendManager>()

    /**
     * Public getter over the lazily injected manager, which Koin resolves on first access rather
     * than at object creation.
     */
    val backendManager: BackendManager
        get() = backendManagerLazy

    fun createMatch(targetUserInfoId: String, likes: Boolean): Single<Boolean> {
        return rxSingle {
            val newMatch =
                backendManager.backend().match.createMatch(targetUserInfoId, likes)
            newMatch
        }
    }

    fun unseenCount(): Single<Int> {
        return rxSingle {
            backendManager.backend().match.countUnseenMatches()
        }
    }

    fun updateLastSeenAt(): Single<Boolean> {
        return rxSingle {
            val success = backendManager.backend().userInfo.updateLastMatchSeenAt()
            success
        }
    }
}

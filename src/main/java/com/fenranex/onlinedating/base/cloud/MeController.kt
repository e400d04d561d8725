/*
 * Fetches the current user's Me model from the backend, either as an RxJava Single that repeats
 * the call per subscription or as a suspend function.
 */
package com.fenranex.onlinedating.base.cloud

import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.fenranex.dating.backend.models.Me
import com.fenranex.onlinedating.base.BackendManager
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

object MeController: KoinComponent {

    private val backendManagerLazy by inject<BackendManager>()

    private val backendManager: BackendManager
        get() = backendManagerLazy

    fun me(): Single<Me> {
        return rxSingle {
            backendManager.backend().me.me()
        }
    }

    /**
     * Unlike me(), errors are thrown straight to the calling coroutine instead of arriving through
     * onError.
     */
    @Throws(GraphqlException::class)
    suspend fun meAsync(): Me? {
        return backendManager.backend().me.me()
    }
}

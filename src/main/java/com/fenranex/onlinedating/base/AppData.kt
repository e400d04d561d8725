package com.fenranex.onlinedating.base

import io.reactivex.Single
import java.util.Date
import kotlinx.coroutines.rx2.rxSingle
import org.joda.time.DateTime
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

/**
 * The server's time, read once from the backend and then kept for the life of the process.
 */
class AppData : KoinComponent {

    private val backendManager: BackendManager by inject()

    private var serverTime: DateTime? = null
    private var time: Time? = null

    fun getServerTimeAsync(): Single<DateTime> =
        serverTime?.let { Single.just(it) }
            ?: rxSingle { backendManager.backend().server.time() }.doOnSuccess { serverTime = it }

    fun getTime(): Single<Time> =
        time?.let { Single.just(it) }
            ?: getServerTimeAsync().map { Time(Date(it.millis)) }.doOnSuccess { time = it }
}

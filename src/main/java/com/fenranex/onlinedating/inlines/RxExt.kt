package com.fenranex.onlinedating.inlines

import com.fenranex.onlinedating.rx.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Single

/** Emits true once the Completable completes, so it can be chained with flatMap. */
fun Completable.toSingle(): Single<Boolean> = toSingleDefault(true)

/** Subscribes on the io scheduler and observes on the main thread. */
fun <T> Single<T>.with(schedulerProvider: SchedulerProvider): Single<T> =
    subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())

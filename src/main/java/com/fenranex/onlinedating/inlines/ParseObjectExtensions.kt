/*
 * Wraps Parse background tasks as RxJava Singles and compares Parse objects by objectId.
 */
package com.fenranex.onlinedating.inlines

import com.parse.ParseObject
import io.reactivex.Single
import rx.bolts2.RxTask

fun <T : ParseObject> T.fetchAsync(): Single<T> {
    return RxTask.single(this.fetchInBackground<T>())
}

fun <T : ParseObject> T.isSameObject(item: T?): Boolean {
    // A null item gives false, but two objects that both have null ids compare equal.
    return item?.let { this.objectId == item.objectId } ?: false
}

fun <T : ParseObject> T.saveAsync(): Single<Void> {
    return RxTask.single(this.saveInBackground())
}

/**
 * Parse's saveEventually may finish its task only once the save reaches the server.
 */
fun <T : ParseObject> T.saveEventuallyAsync(): Single<Void> {
    return RxTask.single(this.saveEventually())
}

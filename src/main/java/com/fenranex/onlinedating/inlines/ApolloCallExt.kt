/*
 * Turns an Apollo callback-style call into a suspending function that resumes once, with either
 * the checked response data or the failure.
 */
package com.fenranex.onlinedating.inlines

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

suspend inline fun <T> ApolloCall<T>.toCoroutine(): T = suspendCoroutine {
    enqueue(object : ApolloCall.Callback<T>() {
        override fun onFailure(e: ApolloException) { it.resumeWithException(e) }

        override fun onResponse(response: Response<T>) {
            try {
                // Anything checkErrors throws reaches the caller as an exception at the suspension
                // point.
                it.resume(checkErrors(response))
            } catch (ex: Exception) {
                it.resumeWithException(ex)
            }
        }
    })
}

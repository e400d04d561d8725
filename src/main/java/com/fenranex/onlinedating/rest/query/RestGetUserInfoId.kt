/*
 * Posts userId and portalId to the get-user-info-id endpoint and yields the id field of the JSON
 * reply, once subscribed.
 */
package com.fenranex.onlinedating.rest.query

import com.fenranex.onlinedating.rest.RestService
import io.reactivex.Single

class RestGetUserInfoId(
    private val userId: String,
    private val portalId: String,
) : RestService("get-user-info-id") {

    fun execute(): Single<String> {
        return post(
            hashMapOf(
                "userId" to userId,
                "portalId" to portalId
            )
        ).flatMap { getIdFromData(it) }
    }
}

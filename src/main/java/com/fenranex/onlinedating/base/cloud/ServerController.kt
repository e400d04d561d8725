/*
 * Fetches the server's current time as a Date. It gets an ApolloClient from BaseGraphql, sends
 * ServerQuery, and converts the returned ISO string with dateFromISOString. The work is lazy until
 * the Single is subscribed.
 */
package com.fenranex.onlinedating.base.cloud

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.rx2.Rx2Apollo
import com.fenranex.onlinedating.base.BaseGraphql
import com.fenranex.onlinedating.inlines.dateFromISOString
import io.reactivex.Single
import java.util.Date
import queries.ServerQuery

object ServerController {

    // Helpers:

    private fun serverTimeRequest(apolloClient: ApolloClient): Single<Response<ServerQuery.Data>> {
        return Single.fromObservable(Rx2Apollo.from(apolloClient.query(ServerQuery.builder().build())))
    }

    private fun parseServerTime(response: Response<ServerQuery.Data>): Single<Date> {
        // Unlike the follower parsers, this one makes no null check. A missing getServerTime value
        // goes straight to dateFromISOString, so how a null is handled depends on that function.
        val serverTime = response.data()?.getServerTime
        return Single.just(dateFromISOString(serverTime))
    }

    // Methods:

    fun time(): Single<Date> {
        return BaseGraphql.apollo().flatMap { serverTimeRequest(it) }.flatMap { parseServerTime(it) }
    }

}

/*
 * Reads who has liked the current user through an injected ApolloClient. One query returns the
 * count of unseen likes, and another returns a page of likers mapped into LikedMe models. Both
 * methods await execute() and read fields from the result of throwExceptionsOrGetResponse.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo3.ApolloClient
import com.backend.CountUnseenLikedMeQuery
import com.backend.FindLikedMeQuery
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse
import com.fenranex.dating.backend.models.LikedMe

class LikedMeController(private val apolloClient: ApolloClient) {
    suspend fun countUnseenLikedMe(): Int {
        val countUnseenLikedMeQuery = CountUnseenLikedMeQuery()
        val countUnseenLikedMeResponse = apolloClient.query(countUnseenLikedMeQuery).execute().throwExceptionsOrGetResponse()
        return countUnseenLikedMeResponse.countUnseenLikedMe;
    }

    suspend fun likedMe(page: Int, limit: Int = 20): List<LikedMe> {
        val likedMeQuery = FindLikedMeQuery(limit = limit, page = page)
        val likedMeResponse = apolloClient.query(likedMeQuery).execute().throwExceptionsOrGetResponse()
        // Each result's likedMeFragment becomes one LikedMe, and the list keeps the server's
        // order.
        return likedMeResponse.likedMe.map {it -> LikedMe(it.likedMeFragment)}
    }
}

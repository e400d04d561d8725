/*
 * Wraps the match-related backend calls over a shared ApolloClient: counting unseen matches,
 * recording a likes decision about a target user, and paging through users who matched the current
 * one. Each method suspends, sends exactly one query or mutation, and reads its data from the
 * result of throwExceptionsOrGetResponse.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo3.ApolloClient
import com.backend.CountUnseenMatchesQuery
import com.backend.CreateMatchMutation
import com.backend.FindMatchedMeQuery
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse
import com.fenranex.dating.backend.models.MatchedMe

class MatchController(private val apolloClient: ApolloClient) {
    suspend fun countUnseenMatches(): Int {
        val countUnseenMatchesQuery = CountUnseenMatchesQuery()
        val countUnseenMatchesResponse = apolloClient.query(countUnseenMatchesQuery).execute().throwExceptionsOrGetResponse()
        return countUnseenMatchesResponse.countUnseenMatches;
    }

    suspend fun createMatch(
        targetUserInfoId: String,
        likes: Boolean
    ): Boolean {
        // The likes flag is forwarded unchanged, so both true and false reach the server together
        // with the target's user info id.
        val createMatchMutation = CreateMatchMutation(
            targetUserInfoId = targetUserInfoId,
            likes = likes
        )

        val createMatchResponse = apolloClient.mutate(createMatchMutation).execute().throwExceptionsOrGetResponse()
        return createMatchResponse.createMatch
    }

    suspend fun matchedMe(page: Int, limit: Int = 20): List<MatchedMe> {
        // With the default limit, matchedMe(3) requests page 3 with 20 entries, and each
        // matchedMeFragment maps one-to-one into a MatchedMe.
        val matchedMeQuery = FindMatchedMeQuery(limit = limit, page = page)
        val matchedMeResponse = apolloClient.query(matchedMeQuery).execute().throwExceptionsOrGetResponse()
        return matchedMeResponse.matchedMe.map {it -> MatchedMe(it.matchedMeFragment)}
    }
}

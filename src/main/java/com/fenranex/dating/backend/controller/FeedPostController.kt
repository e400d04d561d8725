package com.fenranex.dating.backend.controller

import com.apollographql.apollo3.ApolloClient
import com.backend.FindFeedPostsQuery
import com.backend.fragment.FeedPostFragment
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse

class FeedPostController(private val apolloClient: ApolloClient) {

    /**
     * One page of the feed, newest first, holding only posts of the given types.
     */
    suspend fun feedPosts(page: Int, types: List<String>, limit: Int = 20): List<FeedPostFragment> {
        return apolloClient.query(FindFeedPostsQuery(page = page, limit = limit, types = types)).execute()
            .throwExceptionsOrGetResponse().feedPosts.map { it.feedPostFragment }
    }
}

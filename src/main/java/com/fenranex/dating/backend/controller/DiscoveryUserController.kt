/*
 * Fetches discovery-user records from a GraphQL backend through the injected Apollo client and
 * turns them into DiscoveryUser models. Every method follows the same path: it builds a generated
 * query from its arguments, executes it, passes the response through throwExceptionsOrGetResponse,
 * reads one result field, and wraps each item's discoveryUserFragment in a DiscoveryUser. The
 * class holds no state besides the client, so the methods can be called in any order. All of them
 * are suspend functions and must run inside a coroutine.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo3.ApolloClient
import com.backend.FindAllDiscoveryUsersQuery
import com.backend.FindBlockedDiscoveryUsersQuery
import com.backend.FindDiscoveryUsersQuery
import com.backend.FindFriendsQuery
import com.backend.FindFriendsWithoutConversationQuery
import com.backend.GetDiscoveryUserQuery
import com.backend.GetMyDiscoveryUserQuery
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse
import com.fenranex.dating.backend.models.DiscoveryUser

class DiscoveryUserController(private val apolloClient: ApolloClient) {

    /**
     * Page and limit go to the server unchecked, and limit defaults to 20. So allDiscoveryUsers(2)
     * asks for page 2 with 20 items per page.
     */
    suspend fun allDiscoveryUsers(page: Int, limit: Int = 20): List<DiscoveryUser> {
        val query = FindAllDiscoveryUsersQuery(page = page, limit = limit)

        return apolloClient.query(query).execute()
            .throwExceptionsOrGetResponse().allDiscoveryUsers.map { DiscoveryUser(it.discoveryUserFragment) }
    }

    suspend fun blockedDiscoveryUsers(page: Int, limit: Int = 20): List<DiscoveryUser> {
        val query = FindBlockedDiscoveryUsersQuery(page = page, limit = limit)

        return apolloClient.query(query).execute()
            .throwExceptionsOrGetResponse().blockedDiscoveryUsers.map { DiscoveryUser(it.discoveryUserFragment) }
    }

    suspend fun discoveryUser(userInfoId: String): DiscoveryUser {
        val query = GetDiscoveryUserQuery(userInfoId = userInfoId)

        // This query yields one user rather than a list, so the result field is wrapped with let
        // instead of map.
        return apolloClient.query(query).execute()
            .throwExceptionsOrGetResponse().discoveryUser.let { DiscoveryUser(it.discoveryUserFragment) }
    }

    /**
     * The ids in avoidUserInfoIds are sent to the server unchanged; this method does no filtering
     * of its own.
     */
    suspend fun discoveryUsers(avoidUserInfoIds: List<String>, page: Int, limit: Int = 20): List<DiscoveryUser> {
        val query = FindDiscoveryUsersQuery(avoidUserInfoIds = avoidUserInfoIds, page = page, limit = limit)

        return apolloClient.query(query).execute()
            .throwExceptionsOrGetResponse().discoveryUsers.map { DiscoveryUser(it.discoveryUserFragment) }
    }

    suspend fun friends(page: Int, limit: Int = 20): List<DiscoveryUser> {
        val query = FindFriendsQuery(page = page, limit = limit)

        return apolloClient.query(query).execute()
            .throwExceptionsOrGetResponse().friends.map { DiscoveryUser(it.discoveryUserFragment) }
    }

    suspend fun friendsWithoutConversation(page: Int, limit: Int = 20): List<DiscoveryUser> {
        val query = FindFriendsWithoutConversationQuery(page = page, limit = limit)

        return apolloClient.query(query).execute()
            .throwExceptionsOrGetResponse().friendsWithoutConversation.map { DiscoveryUser(it.discoveryUserFragment) }
    }

    /**
     * This uses the same single-object path as discoveryUser, but the query takes no arguments.
     */
    suspend fun myDiscoveryUser(): DiscoveryUser {
        val query = GetMyDiscoveryUserQuery()

        return apolloClient.query(query).execute()
            .throwExceptionsOrGetResponse().myDiscoveryUser.let{ DiscoveryUser(it.discoveryUserFragment) }
    }

}

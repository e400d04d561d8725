/*
 * Blocks and unblocks another user through one mutation each, returning the mutation's Boolean
 * field as the server sent it.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo3.ApolloClient
import com.backend.BlockUserMutation
import com.backend.UnblockUserMutation
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse

class BlockController(private val apolloClient: ApolloClient) {

    suspend fun blockUser(targetUserInfoId: String): Boolean {
        // The target is named by a user info id, not a user id;
        // UserInfoController.userInfoIdByUserId turns one into the other.
        return apolloClient.mutation(BlockUserMutation(targetUserInfoId = targetUserInfoId)).execute()
            .throwExceptionsOrGetResponse().blockUser
    }

    suspend fun unblockUser(targetUserInfoId: String): Boolean {
        return apolloClient.mutation(UnblockUserMutation(targetUserInfoId = targetUserInfoId)).execute()
            .throwExceptionsOrGetResponse().unblockUser
    }
}

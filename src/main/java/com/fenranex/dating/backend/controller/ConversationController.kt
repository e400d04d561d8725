/*
 * Wraps a GraphQL client to read and change conversations. Each suspend method builds one
 * generated query or mutation from its arguments, executes it, passes the response through
 * throwExceptionsOrGetResponse, and maps the returned conversationFragment or photoFragment into
 * the Conversation or Photo model. The methods share only the injected ApolloClient and keep no
 * state of their own, so they can be called in any order. Any exception raised while executing the
 * request or checking the response propagates to the caller.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Input
import com.apollographql.apollo3.api.Optional
import com.backend.ClearConversationMutation
import com.backend.ConversationReadMutation
import com.backend.CountUnreadConversationsQuery
import com.backend.CreateConversationMutation
import com.backend.DeleteConversationMutation
import com.backend.FindConversationPhotosQuery
import com.backend.FindConversationsQuery
import com.backend.GetConversationQuery
import com.backend.SetConversationFavoriteMutation
import com.backend.UnreadConversationsQuery
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse
import com.fenranex.dating.backend.models.Conversation
import com.fenranex.dating.backend.models.Photo
import org.joda.time.DateTime

/**
 * The apolloClient is supplied by the caller and never reconfigured here.
 */
class ConversationController(private val apolloClient: ApolloClient) {

    /**
     * The result is the conversation as the server returns it in the mutation's response, not a
     * locally edited copy.
     */
    suspend fun clearConversation(conversationId: String): Conversation {
        val mutation = ClearConversationMutation(conversationId = conversationId)
        val response = apolloClient.mutation(mutation).execute()
        return Conversation(response.throwExceptionsOrGetResponse().clearConversation.conversationFragment)
    }

    suspend fun conversation(id: String): Conversation {
        val query = GetConversationQuery(id)
        val response = apolloClient.query(query).execute()
        return Conversation(response.throwExceptionsOrGetResponse().conversation.conversationFragment)
    }

    /**
     * Paging happens on the server: page and limit go into the query unchanged, with limit
     * defaulting to 20. The returned photos keep the order of the response list.
     */
    suspend fun conversationPhotos(conversationId: String,
                                   page: Int,
                                   limit: Int  = 20
    ): List<Photo> {
        val query = FindConversationPhotosQuery(conversationId, page, limit)
        val response = apolloClient.query(query).execute()

        val data = response.throwExceptionsOrGetResponse()
        val list = data.conversationPhotos
            .map { Photo(it.photoFragment) }

        return list
    }

    /**
     * Like the other mutations, this reads the updated conversation straight out of the mutation
     * payload.
     */
    suspend fun conversationRead(conversationId: String): Conversation {
        val mutation = ConversationReadMutation(conversationId = conversationId)
        val response = apolloClient.mutation(mutation).execute()
        return Conversation(response.throwExceptionsOrGetResponse().conversationRead.conversationFragment)
    }

    /**
     * newer is always sent. A null limit or lastMessageReceivedAt becomes Optional.Absent, so that
     * variable is left out of the request instead of being sent as an explicit null.
     */
    suspend fun conversations(newer: Boolean, lastMessageReceivedAt: DateTime?, limit: Int? = null): List<Conversation> {
        val query = FindConversationsQuery(Optional.presentIfNotNull(limit), newer, Optional.presentIfNotNull(lastMessageReceivedAt))
        val response = apolloClient.query(query).execute()

        val data = response.throwExceptionsOrGetResponse()
        return data.conversations.map { Conversation(it.conversationFragment) }
    }

    /**
     * The count comes straight from the response field, with no mapping.
     */
    suspend fun countUnreadConversations(): Int {
        val query = CountUnreadConversationsQuery()
        val response = apolloClient.query(query).execute()
        return response.throwExceptionsOrGetResponse().countUnreadConversations
    }

    /**
     * The only input is the other user's id, and the created conversation is read back from the
     * payload.
     */
    suspend fun createConversation(targetUserInfoId: String): Conversation {
        val mutation = CreateConversationMutation(targetUserInfoId = targetUserInfoId)
        val response = apolloClient.mutation(mutation).execute()
        return Conversation(response.throwExceptionsOrGetResponse().createConversation.conversationFragment)
    }

    /**
     * This still returns a Conversation, built from the fragment the delete response carries.
     */
    suspend fun deleteConversation(conversationId: String): Conversation {
        val mutation = DeleteConversationMutation(conversationId = conversationId)
        val response = apolloClient.mutation(mutation).execute()
        return Conversation(response.throwExceptionsOrGetResponse().deleteConversation.conversationFragment)
    }

    suspend fun setConversationFavorite(conversationId: String, isFavorite: Boolean): Conversation {
        val mutation = SetConversationFavoriteMutation(conversationId = conversationId, isFavorite = isFavorite)
        val response = apolloClient.mutate(mutation).execute()
        return Conversation(response.throwExceptionsOrGetResponse().setConversationFavorite.conversationFragment)
    }

    /**
     * limit may be null and is wrapped as an optional input. The result is mapped exactly like the
     * list returned by conversations.
     */
    suspend fun unreadConversations(limit: Int?): List<Conversation> {
        val query = UnreadConversationsQuery(Input.optional(limit))
        val response = apolloClient.query(query).execute()

        val data = response.throwExceptionsOrGetResponse()
        val list = data.unreadConversations
            .map { Conversation(it.conversationFragment) }

        return list
    }

}

/*
 * Loads and sends the messages of one conversation. Reads either page through history by a
 * creation-time cursor or fetch unread messages, and each reply is mapped into Message models.
 * Text messages go straight into a mutation. Photo and video messages first wrap their files as
 * Upload values from GraphqlClientManager. Their bytes, and the progress calls, are sent only when
 * the mutation executes.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.backend.CreatePhotoMessageMutation
import com.backend.CreateTextMessageMutation
import com.backend.CreateVideoMessageMutation
import com.backend.FindMessagesQuery
import com.backend.FindUnreadConversationMessagesQuery
import com.fenranex.dating.backend.graphql.GraphqlClientManager
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse
import com.fenranex.dating.backend.lib.graphql.upload.UploadProgressListener
import com.fenranex.dating.backend.models.Message
import java.io.File
import org.joda.time.DateTime

/**
 * Reads and sends conversation messages. Photo and video messages are uploaded through the
 * manager so their progress can be reported.
 */
class MessageController(
    private val gqlClientManager: GraphqlClientManager,
    private val apolloClient: ApolloClient
) {

    /**
     * Messages newer or older than lastMessageCreatedAt; a null cursor or limit is left to the
     * server.
     */
    suspend fun messages(
        conversationId: String,
        newer: Boolean,
        lastMessageCreatedAt: DateTime?,
        limit: Int?,
        types: List<String> = MESSAGE_TYPES
    ): List<Message> {
        // types defaults to all three kinds in MESSAGE_TYPES; passing a shorter list narrows what
        // the query asks for.
        val query = FindMessagesQuery(
            conversationId = conversationId,
            newer = newer,
            types = types,
            limit = Optional.presentIfNotNull(limit),
            lastMessageCreatedAt = Optional.presentIfNotNull(lastMessageCreatedAt)
        )
        // The map keeps the server's order and wraps each messageFragment.
        return apolloClient.query(query).execute()
            .throwExceptionsOrGetResponse().messages.map { Message(it.messageFragment) }
    }

    suspend fun unreadConversationMessages(
        conversationId: String,
        limit: Int,
        types: List<String> = MESSAGE_TYPES
    ): List<Message> {
        // Unlike messages, limit is required here and is always sent as a plain variable.
        val query = FindUnreadConversationMessagesQuery(conversationId = conversationId, types = types, limit = limit)
        return apolloClient.query(query).execute()
            .throwExceptionsOrGetResponse().unreadConversationMessages.map { Message(it.messageFragment) }
    }

    suspend fun createTextMessage(conversationId: String, body: String, timestamp: DateTime): Message {
        // The timestamp is the one the caller passes, not a server time, and it is written through
        // the client's DateTime adapter.
        val mutation = CreateTextMessageMutation(conversationId = conversationId, body = body, timestamp = timestamp)
        return Message(
            apolloClient.mutation(mutation).execute()
                .throwExceptionsOrGetResponse().createTextMessage.messageFragment
        )
    }

    suspend fun createPhotoMessage(
        conversationId: String,
        imageFile: File,
        timestamp: DateTime,
        progress: (UploadProgressListener) -> Unit
    ): Message {
        // The content type is always image/jpeg, whatever the file holds. upload only builds the
        // wrapper, so progress is first called during execute below, as the file is written into
        // the request.
        val mutation = CreatePhotoMessageMutation(
            conversationId = conversationId,
            timestamp = timestamp,
            imageFile = gqlClientManager.upload(imageFile, "image/jpeg", progress)
        )
        return Message(
            apolloClient.mutation(mutation).execute()
                .throwExceptionsOrGetResponse().createPhotoMessage.messageFragment
        )
    }

    /**
     * imageFile is the video's preview image; progress follows the video file.
     */
    suspend fun createVideoMessage(
        conversationId: String,
        imageFile: File,
        videoFile: File,
        timestamp: DateTime,
        progress: (UploadProgressListener) -> Unit
    ): Message {
        // The preview image gets an empty callback, so progress covers only the video file's
        // bytes, climbing to 100 as that file is written.
        val mutation = CreateVideoMessageMutation(
            conversationId = conversationId,
            imageFile = gqlClientManager.upload(imageFile, "image/jpeg") {},
            videoFile = gqlClientManager.upload(videoFile, "video/mp4", progress),
            timestamp = timestamp
        )
        return Message(
            apolloClient.mutation(mutation).execute()
                .throwExceptionsOrGetResponse().createVideoMessage.messageFragment
        )
    }

    companion object {
        /**
         * This is the default types list for both read methods; it is private, so callers wanting
         * a subset pass their own list.
         */
        private val MESSAGE_TYPES = listOf("text", "photo", "video")
    }
}

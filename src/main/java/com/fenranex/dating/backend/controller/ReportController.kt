/*
 * Sends complaint reports and feedback to the backend as GraphQL mutations through one
 * ApolloClient, with one suspend method per report kind. Each method builds a generated mutation
 * from its arguments and executes it. It then passes the response through
 * throwExceptionsOrGetResponse and returns the Boolean field that the mutation selects. Free-text
 * bodies, and the feedback reason, are wrapped with Input.optional so they can be left out, while
 * all other arguments are required. The class holds no state besides the client, so its methods
 * can be called in any order.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Input
import com.apollographql.apollo3.exception.ApolloException
import com.backend.CreateConversationComplaintReportMutation
import com.backend.CreateFeedPostComplaintReportMutation
import com.backend.CreateFeedbackMutation
import com.backend.CreateUserComplaintReportMutation
import com.backend.CreateUserProfilePhotoComplaintReportMutation
import com.backend.type.ConversationComplaintReportReason
import com.backend.type.FeedPostComplaintReportReason
import com.backend.type.FeedbackReason
import com.backend.type.UserComplaintReportReason
import com.backend.type.UserProfilePhotoComplaintReportReason
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse

/**
 * All five calls share this single client.
 */
class ReportController(
    private val client: ApolloClient
) {
    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun createConversationComplaintReport(
        targetUserInfoId: String,
        reason: ConversationComplaintReportReason,
        conversationId: String,
        body: String?
    ): Boolean {
        // Both the reported user and the conversation id are required. The Boolean is read only
        // after throwExceptionsOrGetResponse returns, so errors come out as the declared
        // exceptions rather than as a return value.
        return client.mutate(
            mutation = CreateConversationComplaintReportMutation(
                targetUserInfoId = targetUserInfoId,
                reason = reason,
                conversationId = conversationId,
                body = Input.optional(body)
            )
        ).execute().throwExceptionsOrGetResponse().createConversationComplaintReport
    }

    /**
     * Identifies the complaint by the feed post id alone, and unlike the user reports it sends no
     * target user id.
     */
    suspend fun createFeedPostComplaintReport(
        feedPostId: String,
        reason: FeedPostComplaintReportReason,
        body: String?
    ): Boolean {
        return client.mutation(
            mutation = CreateFeedPostComplaintReportMutation(
                feedPostId = feedPostId,
                reason = reason,
                body = Input.optional(body)
            )
        ).execute().throwExceptionsOrGetResponse().createFeedPostComplaintReport
    }

    /**
     * Feedback is the only call whose reason may be null, so both reason and body go through
     * Input.optional.
     */
    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun createFeedback(
        reason: FeedbackReason?,
        body: String?
    ): Boolean {
        return client.mutation(
            mutation = CreateFeedbackMutation(
                reason = Input.optional(reason),
                body = Input.optional(body)
            )
        ).execute().throwExceptionsOrGetResponse().createFeedback
    }

    /**
     * Reports a user directly, without tying the complaint to a conversation, photo or post.
     */
    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun createUserComplaintReport(
        targetUserInfoId: String,
        reason: UserComplaintReportReason,
        body: String?
    ): Boolean {
        return client.mutate(
            mutation = CreateUserComplaintReportMutation(
                targetUserInfoId = targetUserInfoId,
                reason = reason,
                body = Input.optional(body)
            )
        ).execute().throwExceptionsOrGetResponse().createUserComplaintReport
    }

    /**
     * Targets one photo of one user, so both targetUserInfoId and photoId are required.
     */
    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun createUserProfilePhotoComplaintReport(
        targetUserInfoId: String,
        reason: UserProfilePhotoComplaintReportReason,
        photoId: String,
        body: String?
    ): Boolean {
        return client.mutation(
            mutation = CreateUserProfilePhotoComplaintReportMutation(
                targetUserInfoId = targetUserInfoId,
                reason = reason,
                photoId = photoId,
                body = Input.optional(body)
            )
        ).execute().throwExceptionsOrGetResponse().createUserProfilePhotoComplaintReport
    }
}

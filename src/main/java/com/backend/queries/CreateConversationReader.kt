/*
 * Wraps CreateConversationMutation.CreateConversation.invoke in a Function1, with one shared
 * instance that Data.invoke passes to readObject when it reads the createConversation field.
 */
package com.backend.queries

import com.apollographql.apollo.api.internal.ResponseReader

// Reads the createConversation object of a response.
internal class CreateConversationReader : Function1<ResponseReader, CreateConversationMutation.CreateConversation> {
    override fun invoke(responseReader: ResponseReader): CreateConversationMutation.CreateConversation =
            CreateConversationMutation.CreateConversation.invoke(responseReader)

    companion object {
        val instance : Function1<ResponseReader, CreateConversationMutation.CreateConversation> =
                CreateConversationReader()
    }
}

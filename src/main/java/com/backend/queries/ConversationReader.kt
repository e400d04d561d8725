/*
 * Builds a Conversation from a response object by delegating to the Conversation companion's
 * invoke.
 */
package com.backend.queries

import com.apollographql.apollo.api.internal.ResponseReader

internal object ConversationReader : Function1<ResponseReader, FindConversationsQuery.Conversation> {
  override fun invoke(reader: ResponseReader): FindConversationsQuery.Conversation = FindConversationsQuery.Conversation.invoke(reader)
}

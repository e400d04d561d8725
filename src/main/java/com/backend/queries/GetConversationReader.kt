/*
 * Wraps Conversation.invoke as a function object, which Data.invoke passes to readObject for the
 * conversation field.
 */
package com.backend.queries

import com.apollographql.apollo.api.internal.ResponseReader

internal object GetConversationReader : Function1<ResponseReader, GetConversationQuery.Conversation> {
  override fun invoke(reader: ResponseReader): GetConversationQuery.Conversation =
      GetConversationQuery.Conversation.invoke(reader)
}

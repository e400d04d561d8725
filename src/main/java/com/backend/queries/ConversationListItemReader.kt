/*
 * Parses one element of a JSON list into a Conversation by reading it as a nested object through
 * ConversationReader.
 */
package com.backend.queries

import com.apollographql.apollo.api.internal.ResponseReader

internal object ConversationListItemReader : Function1<ResponseReader.ListItemReader, FindConversationsQuery.Conversation> {
  override fun invoke(reader: ResponseReader.ListItemReader): FindConversationsQuery.Conversation = reader.readObject(ConversationReader)
}

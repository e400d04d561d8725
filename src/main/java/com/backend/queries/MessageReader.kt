/*
 * Builds a Message from a reader; MessageListItemReader uses it for each list item.
 */
package com.backend.queries

import com.apollographql.apollo.api.internal.ResponseReader
import com.backend.queries.FindMessagesQuery.Message

object MessageReader : Function1<ResponseReader, Message> {
  override fun invoke(reader: ResponseReader): Message = Message(reader)
}

/*
 * Reads one messages list item as an object, building it with MessageReader.
 */
package com.backend.queries

import com.apollographql.apollo.api.internal.ResponseReader
import com.backend.queries.FindMessagesQuery.Message

object MessageListItemReader : Function1<ResponseReader.ListItemReader, Message> {
  override fun invoke(reader: ResponseReader.ListItemReader): Message = reader.readObject<Message>(MessageReader)
}

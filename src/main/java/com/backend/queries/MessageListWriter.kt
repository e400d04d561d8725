/*
 * Writes each Message as a list item object through its marshaller; a null list writes no items.
 */
package com.backend.queries

import com.apollographql.apollo.api.internal.ResponseWriter
import com.backend.queries.FindMessagesQuery.Message

object MessageListWriter : Function2<List<Message>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(messages: List<Message>?, listItemWriter: ResponseWriter.ListItemWriter) {
    messages?.forEach { listItemWriter.writeObject(it.marshaller()) }
  }
}

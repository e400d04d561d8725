/*
 * Writes a list of conversations as JSON list items, each as an object through its own marshaller,
 * in list order.
 */
package com.backend.queries

import com.apollographql.apollo.api.internal.ResponseWriter

internal object ConversationListWriter : Function2<List<FindConversationsQuery.Conversation>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<FindConversationsQuery.Conversation>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes no items at all.
    if (list != null) {
      list.forEach {
        listItemWriter.writeObject(it.marshaller())
      }
    }
  }
}

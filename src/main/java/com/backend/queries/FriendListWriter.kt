/*
 * Writes each Friend as a nested object through that friend's marshaller; a null list writes no
 * items.
 */
package com.backend.queries

import com.apollographql.apollo.api.internal.ResponseWriter

internal object FriendListWriter : (List<FindFriendsQuery.Friend>?, ResponseWriter.ListItemWriter) -> Unit {
  override
  fun invoke(list: List<FindFriendsQuery.Friend>?, listItemWriter: ResponseWriter.ListItemWriter) {
    list?.forEach { listItemWriter.writeObject(it.marshaller()) }
  }
}

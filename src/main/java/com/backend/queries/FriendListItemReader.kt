/*
 * Reads one friends list entry as a nested object and delegates its fields to FriendReaderFunction
 * to build a Friend.
 */
package com.backend.queries

import com.apollographql.apollo.api.internal.ResponseReader

internal object FriendListItemReader : (ResponseReader.ListItemReader) -> FindFriendsQuery.Friend {
  override fun invoke(reader: ResponseReader.ListItemReader): FindFriendsQuery.Friend =
      reader.readObject(FriendReaderFunction)
}

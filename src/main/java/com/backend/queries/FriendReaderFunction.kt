/*
 * Builds a Friend from an object reader; FriendListItemReader passes it to readObject for each
 * list entry.
 */
package com.backend.queries

import com.apollographql.apollo.api.internal.ResponseReader

internal object FriendReaderFunction : (ResponseReader) -> FindFriendsQuery.Friend {
  override
  fun invoke(reader: ResponseReader): FindFriendsQuery.Friend = FindFriendsQuery.Friend(reader)
}

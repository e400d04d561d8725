/*
 * Writes a list of feed posts into a response list writer, with each post written as an object
 * through its own marshaller.
 */
package com.backend.queries

import com.apollographql.apollo.api.internal.ResponseWriter

internal object FeedPostListWriter : Function2<List<FindFeedPostsQuery.FeedPost>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<FindFeedPostsQuery.FeedPost>?, listItemWriter: ResponseWriter.ListItemWriter): Unit =
      writeFeedPosts(list, listItemWriter)

  fun writeFeedPosts(value: List<FindFeedPostsQuery.FeedPost>?, writer: ResponseWriter.ListItemWriter): Unit {
    // A null list writes no items.
    value?.forEach { feedPost ->
      writer.writeObject(feedPost.marshaller())
    }
  }
}

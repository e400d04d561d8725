package com.backend.queries

import com.apollographql.apollo.api.internal.ResponseReader

// Reads one feed post object from an item of the feedPosts list.
internal object FeedPostListItemReader : Function1<ResponseReader.ListItemReader, FindFeedPostsQuery.FeedPost> {
  /**
   * Each list item is read as a nested object.
   */
  override fun invoke(reader: ResponseReader.ListItemReader): FindFeedPostsQuery.FeedPost = reader.readObject<FindFeedPostsQuery.FeedPost> (
      FeedPostReader)
}

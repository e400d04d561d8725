/*
 * Wraps FeedPost's reader constructor as a function, which FeedPostListItemReader applies to each
 * feedPosts list item.
 */
package com.backend.queries

import com.apollographql.apollo.api.internal.ResponseReader

internal object FeedPostReader : Function1<ResponseReader, FindFeedPostsQuery.FeedPost> {
  override fun invoke(reader: ResponseReader): FindFeedPostsQuery.FeedPost = FindFeedPostsQuery.FeedPost.invoke(reader)
}

/*
 * Wraps FeedPostFragment's reader-based constructor as a function object that Apollo read calls
 * can take.
 */
package com.backend.queries

import com.apollographql.apollo.api.internal.ResponseReader
import com.backend.fragment.FeedPostFragment

internal object FeedPostFragmentReader : Function1<ResponseReader, FeedPostFragment> {
  override fun invoke(reader: ResponseReader): FeedPostFragment = FeedPostFragment.invoke(reader)
}

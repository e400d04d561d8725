/*
 * Wraps ConversationFragment.invoke as a function object, which Fragments.invoke passes to
 * readFragment when it reads a conversation.
 */
package com.backend.queries

import com.apollographql.apollo.api.internal.ResponseReader
import com.backend.fragment.ConversationFragment

internal object GetConversationFragmentReader : Function1<ResponseReader, ConversationFragment> {
  override fun invoke(reader: ResponseReader): ConversationFragment =
      ConversationFragment.invoke(reader)
}

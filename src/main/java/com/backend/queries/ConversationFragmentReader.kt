package com.backend.queries

import com.apollographql.apollo.api.internal.ResponseReader
import com.backend.fragment.ConversationFragment

/** Reads the conversation fragment of a cleared conversation from the response. */
internal object ConversationFragmentReader : Function1<ResponseReader, ConversationFragment> {
  /**
   * Delegates to ConversationFragment so it can be passed where a reader function is expected.
   */
  override fun invoke(reader: ResponseReader): ConversationFragment =
      ConversationFragment.invoke(reader)
}

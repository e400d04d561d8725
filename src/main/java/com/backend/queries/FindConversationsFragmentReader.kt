/*
 * Builds a ConversationFragment from the current response object by delegating to its companion's
 * invoke.
 */
package com.backend.queries

import com.apollographql.apollo.api.internal.ResponseReader
import com.backend.fragment.ConversationFragment

internal object FindConversationsFragmentReader : Function1<ResponseReader, ConversationFragment> {
  override fun invoke(reader: ResponseReader): ConversationFragment = ConversationFragment.invoke(reader)
}

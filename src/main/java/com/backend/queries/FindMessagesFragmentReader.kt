/*
 * Turns a response reader into a MessageFragment; Fragments.invoke passes it to readFragment.
 */
package com.backend.queries

import com.apollographql.apollo.api.internal.ResponseReader
import com.backend.fragment.MessageFragment

object FindMessagesFragmentReader : Function1<ResponseReader, MessageFragment> {
  override fun invoke(reader: ResponseReader): MessageFragment = MessageFragment(reader)
}

/*
 * Wraps MessageFragment.invoke as a function value that Fragments.invoke passes to
 * ResponseReader.readFragment.
 */
package com.backend.queries

import com.apollographql.apollo.api.internal.ResponseReader
import com.backend.fragment.MessageFragment

internal object MessageFragmentReader : Function1<ResponseReader, MessageFragment> {
  override fun invoke(reader: ResponseReader): MessageFragment = MessageFragment.invoke(reader)
}

/*
 * Wraps MessageFragment's reader entry point as the function object that readFragment calls for
 * the mutation's message fields.
 */
package com.backend.queries

import com.apollographql.apollo.api.internal.ResponseReader
import com.backend.fragment.MessageFragment

internal object CreateVideoMessageFragmentReader: (ResponseReader) -> MessageFragment {
    override fun invoke(reader: ResponseReader): MessageFragment = MessageFragment.invoke(reader)
}

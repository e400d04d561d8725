/*
 * Wraps ConversationFragment's reader-based factory in a Function1, with one shared instance that
 * CreateConversationMutation.Fragments passes to readFragment.
 */
package com.backend.queries

import com.apollographql.apollo.api.internal.ResponseReader
import com.backend.fragment.ConversationFragment

// Reads the conversation fragment part of a response.
internal class CreateConversationFragmentReader : Function1<ResponseReader, ConversationFragment> {
    override fun invoke(responseReader: ResponseReader): ConversationFragment =
            ConversationFragment.invoke(responseReader)

    companion object {
        val instance : Function1<ResponseReader, ConversationFragment> =
                CreateConversationFragmentReader()
    }
}

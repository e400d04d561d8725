/*
 * Turns DiscoveryUserFragment's reader-based constructor into the function that
 * FindDiscoveryUsersQuery.Fragments passes to readFragment.
 */
package com.backend.queries

import com.apollographql.apollo.api.internal.ResponseReader
import com.backend.fragment.DiscoveryUserFragment

internal object DiscoveryUserFragmentReader : (ResponseReader) -> DiscoveryUserFragment {
    override fun invoke(reader: ResponseReader): DiscoveryUserFragment = DiscoveryUserFragment(reader)
}

/*
 * Adapts DiscoveryUserFragment's reader constructor into the function that readFragment expects
 * when a friend is parsed.
 */
package com.backend.queries

import com.apollographql.apollo.api.internal.ResponseReader
import com.backend.fragment.DiscoveryUserFragment

internal object FindFriendsFragmentReader : (ResponseReader) -> DiscoveryUserFragment {
  override
  fun invoke(reader: ResponseReader): DiscoveryUserFragment = DiscoveryUserFragment(reader)
}

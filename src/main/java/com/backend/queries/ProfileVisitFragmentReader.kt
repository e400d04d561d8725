/*
 * Adapts the ProfileVisitFragment constructor into a function that the fragment-reading call
 * accepts, building one fragment from the given reader.
 */
package com.backend.queries

import com.apollographql.apollo.api.internal.ResponseReader
import com.backend.fragment.ProfileVisitFragment

internal object ProfileVisitFragmentReader : Function1<ResponseReader, ProfileVisitFragment> {
  operator override fun invoke(reader: ResponseReader): ProfileVisitFragment = ProfileVisitFragment(reader)
}

/*
 * Wraps PhotoFragment.invoke as a function object, which Fragments passes to readFragment to build
 * the photo fragment.
 */
package com.backend.queries

import com.apollographql.apollo.api.internal.ResponseReader
import com.backend.fragment.PhotoFragment

internal object PhotoFragmentReader : (ResponseReader) -> PhotoFragment {
  override fun invoke(reader: ResponseReader): PhotoFragment = PhotoFragment.invoke(reader)
}

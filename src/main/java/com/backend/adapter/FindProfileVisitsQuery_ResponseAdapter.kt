/*
 * Reads and writes the JSON response of FindProfileVisitsQuery. Data owns the profileVisits list,
 * and ProfileVisit decodes each entry in two passes over one buffered object: the first pass picks
 * out __typename, and after reader.rewind() ProfileVisitFragment parses the entry from its start.
 * Encoding runs the other way, with Data emitting the list and each entry writing __typename and
 * then the fragment's fields.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.backend.FindProfileVisitsQuery
import com.backend.fragment.ProfileVisitFragmentImpl_ResponseAdapter

// Response adapters used by FindProfileVisitsQuery.
object FindProfileVisitsQuery_ResponseAdapter {
  object Data : Adapter<FindProfileVisitsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("profileVisits")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FindProfileVisitsQuery.Data {
      // Null marks the key as not yet read; the !! at the return throws if profileVisits never
      // arrived.
      var _profileVisits: List<FindProfileVisitsQuery.ProfileVisit>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each element is buffered by obj(true), and ProfileVisit.fromJson relies on that when
          // it rewinds.
          0 -> _profileVisits = ProfileVisit.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FindProfileVisitsQuery.Data(
        profileVisits = _profileVisits!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FindProfileVisitsQuery.Data,
    ) {
      writer.name("profileVisits")
      ProfileVisit.obj(true).list().toJson(writer, customScalarAdapters, value.profileVisits)
    }
  }

  object ProfileVisit : Adapter<FindProfileVisitsQuery.ProfileVisit> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FindProfileVisitsQuery.ProfileVisit {
      var __typename: String? = null
      // The loop ends as soon as selectName returns something other than 0, the index of
      // __typename.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Going back to the start of the entry lets ProfileVisitFragment parse it fully, whatever
      // the field order.
      reader.rewind()
      val _profileVisit_profileVisitFragment = ProfileVisitFragmentImpl_ResponseAdapter.ProfileVisitFragment.fromJson(reader, customScalarAdapters)
      // A missing __typename makes the !! throw a NullPointerException.
      return FindProfileVisitsQuery.ProfileVisit(
        __typename = __typename!!,
        profileVisitFragment = _profileVisit_profileVisitFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FindProfileVisitsQuery.ProfileVisit,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Called after __typename, so both writes land in the one entry object opened by obj(true).
      ProfileVisitFragmentImpl_ResponseAdapter.ProfileVisitFragment.toJson(writer, customScalarAdapters, value.profileVisitFragment)
    }
  }
}

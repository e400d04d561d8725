/*
 * Parses and writes MatchedMeFragment JSON. The MatchedMeFragment adapter reads matchedAt through
 * the DateTime custom scalar adapter and passes discoveryUser to the DiscoveryUser adapter inside
 * a buffered obj(true) wrapper. DiscoveryUser reads __typename, rewinds to the start of its
 * object, and lets the DiscoveryUserFragment adapter read the same fields again.
 */
package com.backend.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import org.joda.time.DateTime

object MatchedMeFragmentImpl_ResponseAdapter {
  object MatchedMeFragment : Adapter<com.backend.fragment.MatchedMeFragment> {
    /**
     * The positions here are the indexes selectName returns: 0 is discoveryUser and 1 is
     * matchedAt.
     */
    val RESPONSE_NAMES = listOf<String>(
      "discoveryUser",
      "matchedAt"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.backend.fragment.MatchedMeFragment {
      var _discoveryUser: com.backend.fragment.MatchedMeFragment.DiscoveryUser? = null
      var _matchedAt: DateTime? = null
      // The labelled break leaves the while loop, not just the when; any index other than 0 or 1
      // ends reading.
      loop@while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _discoveryUser = DiscoveryUser.obj(true).fromJson(reader, customScalarAdapters)
          1 -> _matchedAt = customScalarAdapters.responseAdapterFor<DateTime>(com.backend.type.DateTime.type).fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // Both fields are required, so a missing one makes !! throw a NullPointerException.
      return com.backend.fragment.MatchedMeFragment(
        discoveryUser = _discoveryUser!!,
        matchedAt = _matchedAt!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.backend.fragment.MatchedMeFragment
    ) {
      writer.name("discoveryUser")
      // obj(true) opens and closes the discoveryUser object around the nested adapter's output.
      DiscoveryUser.obj(true).toJson(writer, customScalarAdapters, value.discoveryUser)
      writer.name("matchedAt")
      customScalarAdapters.responseAdapterFor<DateTime>(com.backend.type.DateTime.type).toJson(writer, customScalarAdapters,
          value.matchedAt)
    }
  }

  object DiscoveryUser : Adapter<com.backend.fragment.MatchedMeFragment.DiscoveryUser> {
    val RESPONSE_NAMES = listOf<String>(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.backend.fragment.MatchedMeFragment.DiscoveryUser {
      var ___typename: String? = null
      loop@while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // rewind() relies on the reader having been buffered by obj(true); it returns the reader to
      // the object's first field, so the fragment adapter reads __typename and the rest again.
      reader.rewind()
      val discoveryUserFragment: DiscoveryUserFragment = DiscoveryUserFragmentImpl_ResponseAdapter.DiscoveryUserFragment.fromJson(reader,
          customScalarAdapters)

      return com.backend.fragment.MatchedMeFragment.DiscoveryUser(
        __typename = ___typename!!,
        discoveryUserFragment = discoveryUserFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.backend.fragment.MatchedMeFragment.DiscoveryUser
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same object right after __typename, with no
      // name of their own.
      DiscoveryUserFragmentImpl_ResponseAdapter.DiscoveryUserFragment.toJson(writer, customScalarAdapters,
          value.discoveryUserFragment)
    }
  }
}

/*
 * Converts ProfileVisitFragment to and from JSON. The outer adapter reads id, lastVisitAt and
 * discoveryUser in any order and hands the nested object to DiscoveryUser through obj(true).
 * DiscoveryUser reads __typename, rewinds the reader, and lets
 * DiscoveryUserFragmentImpl_ResponseAdapter read the same object again. All three outer fields are
 * required.
 */
package com.backend.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import org.joda.time.DateTime

object ProfileVisitFragmentImpl_ResponseAdapter {
  object ProfileVisitFragment : Adapter<com.backend.fragment.ProfileVisitFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.backend.fragment.ProfileVisitFragment {
      var id: String? = null
      var lastVisitAt: DateTime? = null
      var discoveryUser: com.backend.fragment.ProfileVisitFragment.DiscoveryUser? = null
      while (true) {
        // Any index from selectName outside 0..2 ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // There is no nullable() wrapper here, unlike birthday in ProfileSettingsFragment,
          // because lastVisitAt is non-null.
          1 -> lastVisitAt = customScalarAdapters.responseAdapterFor<DateTime>(com.backend.type.DateTime.type).fromJson(reader, customScalarAdapters)
          // obj(true) handles the nested object's braces and buffers it, which the rewind in
          // DiscoveryUser.fromJson relies on.
          2 -> discoveryUser = DiscoveryUser.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If any of the three fields is missing, its !! throws NullPointerException.
      return com.backend.fragment.ProfileVisitFragment(
        id = id!!,
        lastVisitAt = lastVisitAt!!,
        discoveryUser = discoveryUser!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.backend.fragment.ProfileVisitFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("lastVisitAt")
      customScalarAdapters.responseAdapterFor<DateTime>(com.backend.type.DateTime.type).toJson(writer, customScalarAdapters,
          value.lastVisitAt)
      writer.name("discoveryUser")
      DiscoveryUser.obj(true).toJson(writer, customScalarAdapters,
          value.discoveryUser)
    }

    val RESPONSE_NAMES: List<String> = listOf("id", "lastVisitAt", "discoveryUser")
  }

  /**
   * Reads a discoveryUser object whose fields, apart from __typename, are handled by
   * DiscoveryUserFragment.
   */
  object DiscoveryUser : Adapter<com.backend.fragment.ProfileVisitFragment.DiscoveryUser> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.backend.fragment.ProfileVisitFragment.DiscoveryUser {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding returns to the start of the object, so the fragment adapter sees every field,
      // including the ones the loop above passed over.
      reader.rewind()
      val discoveryUserFragment: DiscoveryUserFragment =
          DiscoveryUserFragmentImpl_ResponseAdapter.DiscoveryUserFragment.fromJson(reader,
          customScalarAdapters)

      return com.backend.fragment.ProfileVisitFragment.DiscoveryUser(
        __typename = __typename!!,
        discoveryUserFragment = discoveryUserFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.backend.fragment.ProfileVisitFragment.DiscoveryUser
    ) {
      // __typename is written first, and then the fragment adapter appends its own fields into the
      // same object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      DiscoveryUserFragmentImpl_ResponseAdapter.DiscoveryUserFragment.toJson(writer,
          customScalarAdapters, value.discoveryUserFragment)
    }

    /**
     * Only __typename is read directly; every other field is left to the fragment adapter.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}

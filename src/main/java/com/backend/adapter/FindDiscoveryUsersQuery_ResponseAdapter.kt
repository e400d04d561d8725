/*
 * Converts the JSON response of FindDiscoveryUsersQuery to and from its Kotlin model. Data reads
 * the discoveryUsers array and hands each element to DiscoveryUser through obj(true) and list().
 * DiscoveryUser reads __typename, rewinds the reader and lets
 * DiscoveryUserFragmentImpl_ResponseAdapter parse the same object a second time. Writing follows
 * the same path, and both the element adapter and the fragment adapter write into one JSON object.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.backend.FindDiscoveryUsersQuery
import com.backend.fragment.DiscoveryUserFragmentImpl_ResponseAdapter

object FindDiscoveryUsersQuery_ResponseAdapter {
  object Data : Adapter<FindDiscoveryUsersQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
        "discoveryUsers")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FindDiscoveryUsersQuery.Data {
      // Stays null until the field is read, so the !! below throws if the response had no
      // discoveryUsers.
      var _discoveryUsers: List<FindDiscoveryUsersQuery.DiscoveryUser>? = null
      while (true) {
        // selectName gives 0 only for discoveryUsers, the single entry in RESPONSE_NAMES, and any
        // other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each array element, which DiscoveryUser.fromJson needs for its
          // rewind() call.
          0 -> _discoveryUsers =
              DiscoveryUser.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FindDiscoveryUsersQuery.Data(
        discoveryUsers = _discoveryUsers!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FindDiscoveryUsersQuery.Data
    ) {
      // Only the name and the array are written here; the braces of the enclosing object are not
      // opened by this adapter.
      writer.name("discoveryUsers")
      DiscoveryUser.obj(true).list().toJson(writer, customScalarAdapters,
          value.discoveryUsers)
    }
  }

  object DiscoveryUser : Adapter<FindDiscoveryUsersQuery.DiscoveryUser> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FindDiscoveryUsersQuery.DiscoveryUser {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Goes back to the start of the buffered element so the fragment adapter reads every field
      // of it, __typename included.
      reader.rewind()
      val _discoveryUserFragment =
          DiscoveryUserFragmentImpl_ResponseAdapter.DiscoveryUserFragment.fromJson(reader, customScalarAdapters)
      // The !! throws if the element had no __typename.
      return FindDiscoveryUsersQuery.DiscoveryUser(
        __typename!!,
        _discoveryUserFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FindDiscoveryUsersQuery.DiscoveryUser
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields are written flat into the same object, right after __typename.
      DiscoveryUserFragmentImpl_ResponseAdapter.DiscoveryUserFragment.toJson(writer, customScalarAdapters, value.discoveryUserFragment)
    }
  }
}

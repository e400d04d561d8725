/*
 * Converts the find-all-discovery-users query's JSON response into FindAllDiscoveryUsersQuery.Data
 * and back. The top-level field is an array, and Data reads or writes it by wrapping
 * AllDiscoveryUser in a buffered object adapter inside a list adapter. For each element,
 * AllDiscoveryUser reads __typename, rewinds, and lets the discovery-user fragment adapter read
 * the same object again. Writing emits __typename plus the fragment's fields inside each array
 * element.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.backend.FindAllDiscoveryUsersQuery
import com.backend.fragment.DiscoveryUserFragmentImpl_ResponseAdapter

object FindAllDiscoveryUsersQuery_ResponseAdapter {
  object Data : Adapter<FindAllDiscoveryUsersQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "allDiscoveryUsers"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FindAllDiscoveryUsersQuery.Data {
      var _allDiscoveryUsers: List<FindAllDiscoveryUsersQuery.AllDiscoveryUser>? = null
      loop@ while (true) {
        // A result of 0 means the name was "allDiscoveryUsers". Anything else ends the loop, so a
        // response without that field leaves the list null.
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() applies the element adapter to each array entry in turn. obj(true) buffers each
          // entry so the per-element rewind in AllDiscoveryUser works.
          0 -> _allDiscoveryUsers = AllDiscoveryUser.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // An empty array gives an empty list, but an absent or null field makes the !! throw
      // NullPointerException.
      return FindAllDiscoveryUsersQuery.Data(
        allDiscoveryUsers = _allDiscoveryUsers!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FindAllDiscoveryUsersQuery.Data) {
      writer.name("allDiscoveryUsers")
      AllDiscoveryUser.obj(true).list().toJson(writer, customScalarAdapters, value.allDiscoveryUsers)
    }
  }

  object AllDiscoveryUser : Adapter<FindAllDiscoveryUsersQuery.AllDiscoveryUser> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FindAllDiscoveryUsersQuery.AllDiscoveryUser {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The rewind covers only the current array element's object, so each user is parsed
      // independently of its neighbours.
      reader.rewind()
      val discoveryUserFragment = DiscoveryUserFragmentImpl_ResponseAdapter.DiscoveryUserFragment.fromJson(reader, customScalarAdapters)
      return FindAllDiscoveryUsersQuery.AllDiscoveryUser(
          __typename = __typename!!,
          discoveryUserFragment = discoveryUserFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FindAllDiscoveryUsersQuery.AllDiscoveryUser) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter adds its fields to the element object that already holds __typename,
      // without opening a nested object.
      DiscoveryUserFragmentImpl_ResponseAdapter.DiscoveryUserFragment.toJson(writer, customScalarAdapters, value.discoveryUserFragment)
    }
  }
}

/*
 * Parses and serializes the discovery-user query's response. Data finds the "discoveryUser" key
 * and reads its object through a buffered DiscoveryUser adapter. DiscoveryUser keeps __typename
 * and then rewinds to hand the whole object to the discovery user fragment adapter. Output
 * reverses this path: the key, __typename, then the fragment's fields.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.GetDiscoveryUserQuery
import com.backend.fragment.DiscoveryUserFragmentImpl_ResponseAdapter

public object GetDiscoveryUserQuery_ResponseAdapter {
  public object Data : Adapter<GetDiscoveryUserQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "discoveryUser"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetDiscoveryUserQuery.Data {
      // Declared nullable only so the loop can fill it; the !! below rejects a response where it
      // stays null.
      var discoveryUser: GetDiscoveryUserQuery.DiscoveryUser? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) reads the object into a buffer first, which is what lets
          // DiscoveryUser.fromJson rewind later.
          0 -> discoveryUser = DiscoveryUser.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetDiscoveryUserQuery.Data(
        discoveryUser = discoveryUser!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetDiscoveryUserQuery.Data,
    ) {
      writer.name("discoveryUser")
      DiscoveryUser.obj(true).toJson(writer, customScalarAdapters, value.discoveryUser)
    }
  }

  public object DiscoveryUser : Adapter<GetDiscoveryUserQuery.DiscoveryUser> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetDiscoveryUserQuery.DiscoveryUser {
      // A duplicate __typename key overwrites the earlier value; unrelated keys are skipped by
      // selectName.
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Moves the reader back to the object's first key; without it the fragment adapter would
      // begin at the object's end and see no fields.
      reader.rewind()
      val discoveryUserFragment =
          DiscoveryUserFragmentImpl_ResponseAdapter.DiscoveryUserFragment.fromJson(reader,
          customScalarAdapters)
      return GetDiscoveryUserQuery.DiscoveryUser(
        __typename = __typename!!,
        discoveryUserFragment = discoveryUserFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetDiscoveryUserQuery.DiscoveryUser,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Emits the fragment's fields after __typename; the enclosing object is opened and closed by
      // the obj(true) call in Data.toJson.
      DiscoveryUserFragmentImpl_ResponseAdapter.DiscoveryUserFragment.toJson(writer, customScalarAdapters, value.discoveryUserFragment)
    }
  }
}

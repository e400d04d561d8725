/*
 * Reads and writes the GetMyDiscoveryUserQuery response. The Data adapter expects one key,
 * "myDiscoveryUser", and decodes its object with the MyDiscoveryUser adapter, buffered through
 * obj(true). MyDiscoveryUser keeps __typename itself and leaves all other fields to the
 * DiscoveryUserFragment adapter. It rewinds the buffered object before that adapter runs, so the
 * fragment adapter reads it from the top. Serialization repeats the same order in reverse
 * direction: key name, __typename, then the fragment's fields.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.GetMyDiscoveryUserQuery
import com.backend.fragment.DiscoveryUserFragmentImpl_ResponseAdapter

object GetMyDiscoveryUserQuery_ResponseAdapter {
  object Data : Adapter<GetMyDiscoveryUserQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("myDiscoveryUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMyDiscoveryUserQuery.Data {
      var myDiscoveryUser: GetMyDiscoveryUserQuery.MyDiscoveryUser? = null

      while (true) {
        // Index 0 matches "myDiscoveryUser", and any other value breaks out of the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // The object is buffered here so that the rewind in MyDiscoveryUser.fromJson can go back
          // over it.
          0 -> myDiscoveryUser = MyDiscoveryUser.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! throws if the "myDiscoveryUser" key never appeared.
      return GetMyDiscoveryUserQuery.Data(
        myDiscoveryUser = myDiscoveryUser!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMyDiscoveryUserQuery.Data) {
      writer.name("myDiscoveryUser")
      MyDiscoveryUser.obj(true).toJson(writer, customScalarAdapters, value.myDiscoveryUser)
    }
  }

  /**
   * The nested object is split between this adapter and the fragment adapter: this one owns
   * __typename, and the fragment owns the rest.
   */
  object MyDiscoveryUser : Adapter<GetMyDiscoveryUserQuery.MyDiscoveryUser> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMyDiscoveryUserQuery.MyDiscoveryUser {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The type name is stored locally, and the same field is read again by the fragment
          // adapter after the rewind.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The rewind must come before the fragment adapter is called, or that adapter would begin
      // past the fields the loop consumed.
      reader.rewind()
      val discoveryUserFragment =
          DiscoveryUserFragmentImpl_ResponseAdapter.DiscoveryUserFragment.fromJson(reader, customScalarAdapters)

      // The !! throws when the object held no __typename.
      return GetMyDiscoveryUserQuery.MyDiscoveryUser(
        __typename = __typename!!,
        discoveryUserFragment = discoveryUserFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMyDiscoveryUserQuery.MyDiscoveryUser) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields follow __typename through the same writer, matching the order
      // fromJson reads them.
      DiscoveryUserFragmentImpl_ResponseAdapter.DiscoveryUserFragment.toJson(writer, customScalarAdapters,
          value.discoveryUserFragment)
    }
  }
}

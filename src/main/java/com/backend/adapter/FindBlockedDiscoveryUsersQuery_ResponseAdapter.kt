/*
 * Converts the blocked-discovery-users query response between JSON and typed objects. Data reads
 * the "blockedDiscoveryUsers" array and sends each element through a buffered obj and list wrapper
 * to BlockedDiscoveryUser. That adapter takes "__typename" first, then rewinds the element so
 * DiscoveryUserFragmentImpl_ResponseAdapter can parse it from the start.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.backend.FindBlockedDiscoveryUsersQuery
import com.backend.fragment.DiscoveryUserFragmentImpl_ResponseAdapter

public object FindBlockedDiscoveryUsersQuery_ResponseAdapter {
  public object BlockedDiscoveryUser : Adapter<FindBlockedDiscoveryUsersQuery.BlockedDiscoveryUser> {
    /**
     * Only "__typename" is matched here, so selectName gives 0 for it and any other result ends
     * the loop; the fragment reads its own fields after the rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FindBlockedDiscoveryUsersQuery.BlockedDiscoveryUser {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without this step the fragment adapter would start where the loop stopped and miss any
      // fields before that point.
      reader.rewind()
      val discoveryUserFragment =
          DiscoveryUserFragmentImpl_ResponseAdapter.DiscoveryUserFragment.fromJson(reader,
          customScalarAdapters)

      // If "__typename" is absent, typename stays null and the !! throws a NullPointerException,
      // so every element must carry it.
      return FindBlockedDiscoveryUsersQuery.BlockedDiscoveryUser(
        __typename = typename!!,
        discoveryUserFragment = discoveryUserFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FindBlockedDiscoveryUsersQuery.BlockedDiscoveryUser,
    ) {
      // No object is opened here; the obj wrapper in Data supplies it, so the typename and the
      // fragment's fields are written into the same object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      DiscoveryUserFragmentImpl_ResponseAdapter.DiscoveryUserFragment.toJson(writer,
          customScalarAdapters, value.discoveryUserFragment)
    }
  }

  public object Data : Adapter<FindBlockedDiscoveryUsersQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "blockedDiscoveryUsers"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FindBlockedDiscoveryUsersQuery.Data {
      // The list adapter turns an empty JSON array into an empty list, while a missing key leaves
      // this null.
      var blockedDiscoveryUsers: List<FindBlockedDiscoveryUsersQuery.BlockedDiscoveryUser>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each element goes through obj with buffering enabled, which the rewind in the element
          // adapter relies on.
          0 -> blockedDiscoveryUsers =
              BlockedDiscoveryUser.obj(true).list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Throws a NullPointerException when the response has no "blockedDiscoveryUsers" key.
      return FindBlockedDiscoveryUsersQuery.Data(
        blockedDiscoveryUsers = blockedDiscoveryUsers!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FindBlockedDiscoveryUsersQuery.Data,
    ) {
      writer.name("blockedDiscoveryUsers")
      BlockedDiscoveryUser.obj(true).list().toJson(writer, customScalarAdapters,
          value.blockedDiscoveryUsers)
    }
  }
}

/*
 * Converts an installation fragment between a JSON object and InstallationFragment. It reads id as
 * a string and reads both timestamps through the DateTime adapter registered in
 * customScalarAdapters. fromJson accepts the keys in any order but requires all three of them.
 * toJson writes them in the order id, createdAt, updatedAt.
 */
package com.backend.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.joda.time.DateTime

public object InstallationFragmentImpl_ResponseAdapter {
  public object InstallationFragment : Adapter<com.backend.fragment.InstallationFragment> {
    /**
     * The index order here is the contract with the numbered when branches in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "createdAt", "updatedAt")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.backend.fragment.InstallationFragment {
      var id: String? = null
      var createdAt: DateTime? = null
      var updatedAt: DateTime? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // createdAt and updatedAt are both parsed by whatever adapter customScalarAdapters maps
          // to the schema's DateTime type, so the two share one wire format.
          1 -> createdAt =
              customScalarAdapters.responseAdapterFor<DateTime>(com.backend.type.DateTime.type).fromJson(reader,
              customScalarAdapters)
          2 -> updatedAt =
              customScalarAdapters.responseAdapterFor<DateTime>(com.backend.type.DateTime.type).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // A key that was never seen leaves its variable null, so the !! throws NullPointerException
      // instead of building a partial fragment.
      return com.backend.fragment.InstallationFragment(
        id = id!!,
        createdAt = createdAt!!,
        updatedAt = updatedAt!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.backend.fragment.InstallationFragment,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("createdAt")
      // Each timestamp is written with the same registered adapter that fromJson uses to read it.
      customScalarAdapters.responseAdapterFor<DateTime>(com.backend.type.DateTime.type).toJson(writer,
          customScalarAdapters, value.createdAt)

      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<DateTime>(com.backend.type.DateTime.type).toJson(writer,
          customScalarAdapters, value.updatedAt)
    }
  }
}

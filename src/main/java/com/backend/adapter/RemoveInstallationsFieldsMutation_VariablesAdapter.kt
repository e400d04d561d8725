/*
 * Serializes the removal mutation's variables: id always, and userId only when it was explicitly
 * set. Reading is unsupported and throws IllegalStateException.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.backend.RemoveInstallationsFieldsMutation

object RemoveInstallationsFieldsMutation_VariablesAdapter : Adapter<RemoveInstallationsFieldsMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveInstallationsFieldsMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RemoveInstallationsFieldsMutation
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    // Optional.Absent omits the key entirely, while Optional.Present(null) writes "userId": null;
    // present() unwraps the Present value before the nullable Boolean adapter writes it.
    if (value.userId is Optional.Present) {
      writer.name("userId")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.userId)
    }
  }
}

/*
 * Reads and writes the response of the field-removal mutation, whose only field,
 * removeInstallationFields, is a Boolean; fromJson scans the object for that one name and toJson
 * writes it back.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.RemoveInstallationsFieldsMutation

object RemoveInstallationsFieldsMutation_ResponseAdapter {
  object Data : Adapter<RemoveInstallationsFieldsMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("removeInstallationFields")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RemoveInstallationsFieldsMutation.Data {
      var _removeInstallationFields: Boolean? = null
      // The loop keeps reading while selectName returns the index of a listed name and exits on
      // any other result, such as the end of the object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _removeInstallationFields = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing field leaves the variable null, so !! throws instead of defaulting to false.
      return RemoveInstallationsFieldsMutation.Data(
        removeInstallationFields = _removeInstallationFields!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RemoveInstallationsFieldsMutation.Data
    ) {
      writer.name("removeInstallationFields")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.removeInstallationFields)
    }
  }
}

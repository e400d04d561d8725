/*
 * Converts the response data of UpdateMyLocationMutation, a lone Boolean at updateMyLocation, to
 * UpdateMyLocationMutation.Data and back through BooleanAdapter.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.UpdateMyLocationMutation

object UpdateMyLocationMutation_ResponseAdapter {
  object Data : Adapter<UpdateMyLocationMutation.Data> {
    /**
     * Keep this list in step with the when branches, since a list index equals its branch number.
     */
    val RESPONSE_NAMES: List<String> = listOf("updateMyLocation")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateMyLocationMutation.Data {
      var _updateMyLocation: Boolean? = null
      // Ends on the first selectName result other than 0, and a repeated name overwrites the
      // earlier value.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _updateMyLocation = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws via !! if updateMyLocation was never read.
      return UpdateMyLocationMutation.Data(
          updateMyLocation = _updateMyLocation!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdateMyLocationMutation.Data
    ) {
      // Writes into an object that the caller has already begun.
      writer.name("updateMyLocation")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.updateMyLocation)
    }
  }
}

/*
 * Turns the changeProfilePhoto field of a JSON response into ChangeProfilePhotoMutation.Data and
 * writes it back out. The field is one required Boolean.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.ChangeProfilePhotoMutation

object ChangeProfilePhotoMutation_ResponseAdapter {
  object Data : Adapter<ChangeProfilePhotoMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ChangeProfilePhotoMutation.Data {
      var _changeProfilePhoto: Boolean? = null
      while (true) {
        // The number returned is the field's position in RESPONSE_NAMES. Here 0 is
        // changeProfilePhoto, and anything else leaves the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _changeProfilePhoto = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing changeProfilePhoto leaves the variable null, so the !! throws a
      // NullPointerException.
      return ChangeProfilePhotoMutation.Data(
        changeProfilePhoto = _changeProfilePhoto!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ChangeProfilePhotoMutation.Data
    ) {
      writer.name("changeProfilePhoto")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.changeProfilePhoto)
    }

    /**
     * Adding a field would mean adding a name here and a matching index branch in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("changeProfilePhoto")
  }
}

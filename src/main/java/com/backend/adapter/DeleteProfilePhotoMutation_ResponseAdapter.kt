/*
 * Reads and writes the delete-profile-photo mutation's response. It holds one boolean field, which
 * maps directly onto DeleteProfilePhotoMutation.Data with no nested objects.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.DeleteProfilePhotoMutation

object DeleteProfilePhotoMutation_ResponseAdapter {
  object Data : Adapter<DeleteProfilePhotoMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "deleteProfilePhoto"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteProfilePhotoMutation.Data {
      var _deleteProfilePhoto: Boolean? = null
      loop@ while (true) {
        // selectName returns 0 for "deleteProfilePhoto". Any other outcome breaks out of the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _deleteProfilePhoto = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // For {"deleteProfilePhoto": false} the result is Data(deleteProfilePhoto = false). A
      // missing or null field makes the !! throw NullPointerException.
      return DeleteProfilePhotoMutation.Data(
        deleteProfilePhoto = _deleteProfilePhoto!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteProfilePhotoMutation.Data) {
      writer.name("deleteProfilePhoto")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.deleteProfilePhoto)
    }
  }
}

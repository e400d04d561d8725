/*
 * Converts the JSON data of the validateFacebookUser mutation to and from
 * ValidateFacebookUserMutation.Data, whose single Boolean field is read and written through
 * BooleanAdapter.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.ValidateFacebookUserMutation

object ValidateFacebookUserMutation_ResponseAdapter {
  object Data : com.apollographql.apollo3.api.Adapter<ValidateFacebookUserMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("validateFacebookUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ValidateFacebookUserMutation.Data {
      var _validateFacebookUser: Boolean? = null
      while(true) {
        // selectName gives the field's index in RESPONSE_NAMES and skips unknown names; any value
        // other than 0 ends the loop once the object has no more names.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _validateFacebookUser = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If validateFacebookUser never appeared, the !! throws, so a response without it fails to
      // parse.
      return ValidateFacebookUserMutation.Data(
        validateFacebookUser = _validateFacebookUser!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ValidateFacebookUserMutation.Data
    ) {
      writer.name("validateFacebookUser")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.validateFacebookUser)
    }
  }
}

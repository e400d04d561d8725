/*
 * Converts ProfileSettingsFragment to and from JSON. fromJson matches incoming names against
 * RESPONSE_NAMES in any order and then builds the data class. toJson writes the three fields in a
 * fixed order but opens no object, so the caller opens and closes it.
 */
package com.backend.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.backend.type.ProfileSettingsGender
import com.backend.type.adapter.ProfileSettingsGender_ResponseAdapter
import org.joda.time.DateTime

object ProfileSettingsFragmentImpl_ResponseAdapter {
  object ProfileSettingsFragment : Adapter<com.backend.fragment.ProfileSettingsFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.backend.fragment.ProfileSettingsFragment {
      var birthday: DateTime? = null
      var gender: ProfileSettingsGender? = null
      var profileCompleted: Boolean? = null
      while (true) {
        // selectName gives the index of the matched name in RESPONSE_NAMES, and any other result
        // ends the loop. For example, {"gender":null,"profileCompleted":true} yields a null
        // birthday, a null gender and true.
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() lets a JSON null birthday pass through as null; the DateTime adapter comes
          // from customScalarAdapters.
          0 -> birthday = customScalarAdapters.responseAdapterFor<DateTime>(com.backend.type.DateTime.type).nullable().fromJson(reader, customScalarAdapters)
          1 -> gender = ProfileSettingsGender_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> profileCompleted = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent birthday or gender stays null, but an absent profileCompleted makes !! throw
      // NullPointerException.
      return com.backend.fragment.ProfileSettingsFragment(
        birthday = birthday,
        gender = gender,
        profileCompleted = profileCompleted!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.backend.fragment.ProfileSettingsFragment
    ) {
      writer.name("birthday")
      customScalarAdapters.responseAdapterFor<DateTime>(com.backend.type.DateTime.type).nullable().toJson(writer, customScalarAdapters, value.birthday)
      writer.name("gender")
      ProfileSettingsGender_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.gender)
      writer.name("profileCompleted")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.profileCompleted)
    }

    /**
     * This order must match the indexes in the when branches of fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("birthday", "gender", "profileCompleted")
  }
}

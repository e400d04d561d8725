/*
 * Reads and writes DiscoverySettingsFragment as JSON using the same pattern as the filter-settings
 * adapter: names are matched by index against RESPONSE_NAMES, values are decoded into nullable
 * locals, and the data class is then assembled. Five fields are mandatory and the two string
 * fields are optional. toJson emits all seven names in list order, including optional ones whose
 * value is null. Neither method opens or closes the enclosing JSON object.
 */
package com.backend.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.type.DiscoverySettingsLookingForRelationship
import com.backend.type.DiscoverySettingsMaritalStatus
import com.backend.type.adapter.DiscoverySettingsLookingForRelationship_ResponseAdapter
import com.backend.type.adapter.DiscoverySettingsMaritalStatus_ResponseAdapter

object DiscoverySettingsFragmentImpl_ResponseAdapter {
  object DiscoverySettingsFragment : Adapter<com.backend.fragment.DiscoverySettingsFragment> {
    /**
     * Positions here are the branch numbers in fromJson, so the list and the branches must change
     * together. Index 3, "children", is a Boolean here rather than an enum.
     */
    val RESPONSE_NAMES: List<String> = listOf("discoveryEnabled", "showLastActiveAtEnabled",
        "maritalStatus", "children", "lookingForRelationship", "education", "occupation")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): com.backend.fragment.DiscoverySettingsFragment {
      var _discoveryEnabled: Boolean? = null
      var _showLastActiveAtEnabled: Boolean? = null
      var _maritalStatus: DiscoverySettingsMaritalStatus? = null
      var _children: Boolean? = null
      var _lookingForRelationship: DiscoverySettingsLookingForRelationship? = null
      // The two nullable strings stay null both when the field is missing and when its JSON value
      // is null, so their absence never makes parsing fail.
      var _education: String? = null
      var _occupation: String? = null
      while (true) {
        // Any index outside 0 to 6 stops reading, and a repeated name overwrites the earlier
        // value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _discoveryEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _showLastActiveAtEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _maritalStatus = DiscoverySettingsMaritalStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> _children = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _lookingForRelationship = DiscoverySettingsLookingForRelationship_ResponseAdapter.fromJson(reader, customScalarAdapters)
          5 -> _education = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _occupation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! on the first five properties throws NullPointerException if that field never
      // arrived, for example a response lacking "maritalStatus". education and occupation pass
      // through as read.
      return com.backend.fragment.DiscoverySettingsFragment(
        discoveryEnabled = _discoveryEnabled!!,
        showLastActiveAtEnabled = _showLastActiveAtEnabled!!,
        maritalStatus = _maritalStatus!!,
        children = _children!!,
        lookingForRelationship = _lookingForRelationship!!,
        education = _education,
        occupation = _occupation
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.backend.fragment.DiscoverySettingsFragment
    ) {
      writer.name("discoveryEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.discoveryEnabled)

      writer.name("showLastActiveAtEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.showLastActiveAtEnabled)

      writer.name("maritalStatus")
      DiscoverySettingsMaritalStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.maritalStatus)

      writer.name("children")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.children)

      writer.name("lookingForRelationship")
      DiscoverySettingsLookingForRelationship_ResponseAdapter.toJson(writer, customScalarAdapters, value.lookingForRelationship)

      // NullableStringAdapter writes JSON null for a null value, so education and occupation
      // always appear as names in the output.
      writer.name("education")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.education)

      writer.name("occupation")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.occupation)
    }
  }
}

/*
 * Converts DiscoveryFilterSettingsFragment to and from JSON one field at a time. fromJson matches
 * each name with selectName against RESPONSE_NAMES and sends the value, by its index, to a scalar
 * or enum adapter that fills a nullable local. It then builds the data class and requires all nine
 * fields to have been seen. toJson writes the same nine names in the same order through the same
 * adapters. Neither method opens or closes the JSON object, so the caller must place the reader or
 * writer inside it.
 */
package com.backend.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.type.DiscoveryFilterSettingsChildren
import com.backend.type.DiscoveryFilterSettingsLookingForRelationship
import com.backend.type.DiscoveryFilterSettingsMaritalStatus
import com.backend.type.adapter.DiscoveryFilterSettingsChildren_ResponseAdapter
import com.backend.type.adapter.DiscoveryFilterSettingsLookingForRelationship_ResponseAdapter
import com.backend.type.adapter.DiscoveryFilterSettingsMaritalStatus_ResponseAdapter

object DiscoveryFilterSettingsFragmentImpl_ResponseAdapter {
  object DiscoveryFilterSettingsFragment : Adapter<com.backend.fragment.DiscoveryFilterSettingsFragment> {
    /**
     * Order matters here: selectName returns positions in this list, and the when branches in
     * fromJson are keyed to those positions. Reordering or inserting a name means renumbering the
     * branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("distanceEnabled", "distance", "showMen",
        "showWomen", "minAge", "maxAge", "maritalStatus", "children", "lookingForRelationship")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): com.backend.fragment.DiscoveryFilterSettingsFragment {
      // The locals start as null so that a field missing from the input can be detected at
      // construction; if a name appears twice, the later value is kept.
      var _distanceEnabled: Boolean? = null
      var _distance: Int? = null
      var _showMen: Boolean? = null
      var _showWomen: Boolean? = null
      var _minAge: Int? = null
      var _maxAge: Int? = null
      var _maritalStatus: DiscoveryFilterSettingsMaritalStatus? = null
      var _children: DiscoveryFilterSettingsChildren? = null
      var _lookingForRelationship: DiscoveryFilterSettingsLookingForRelationship? = null
      while (true) {
        // For example, the name "minAge" is at index 4, so its value goes through IntAdapter into
        // _minAge. Any result other than 0 to 8 ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _distanceEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _distance = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _showMen = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _showWomen = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _minAge = IntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _maxAge = IntAdapter.fromJson(reader, customScalarAdapters)
          6 -> _maritalStatus = DiscoveryFilterSettingsMaritalStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          7 -> _children = DiscoveryFilterSettingsChildren_ResponseAdapter.fromJson(reader, customScalarAdapters)
          8 -> _lookingForRelationship = DiscoveryFilterSettingsLookingForRelationship_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each !! throws NullPointerException if that field never appeared. minAge and maxAge are
      // passed through without being compared to each other.
      return com.backend.fragment.DiscoveryFilterSettingsFragment(
        distanceEnabled = _distanceEnabled!!,
        distance = _distance!!,
        showMen = _showMen!!,
        showWomen = _showWomen!!,
        minAge = _minAge!!,
        maxAge = _maxAge!!,
        maritalStatus = _maritalStatus!!,
        children = _children!!,
        lookingForRelationship = _lookingForRelationship!!
      )
    }

    /**
     * Writes the fields in RESPONSE_NAMES order with no null handling, because every property of
     * the data class is non-null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.backend.fragment.DiscoveryFilterSettingsFragment
    ) {
      writer.name("distanceEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.distanceEnabled)

      writer.name("distance")
      IntAdapter.toJson(writer, customScalarAdapters, value.distance)

      writer.name("showMen")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.showMen)

      writer.name("showWomen")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.showWomen)

      writer.name("minAge")
      IntAdapter.toJson(writer, customScalarAdapters, value.minAge)

      writer.name("maxAge")
      IntAdapter.toJson(writer, customScalarAdapters, value.maxAge)

      writer.name("maritalStatus")
      DiscoveryFilterSettingsMaritalStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.maritalStatus)

      writer.name("children")
      DiscoveryFilterSettingsChildren_ResponseAdapter.toJson(writer, customScalarAdapters, value.children)

      writer.name("lookingForRelationship")
      DiscoveryFilterSettingsLookingForRelationship_ResponseAdapter.toJson(writer, customScalarAdapters, value.lookingForRelationship)
    }
  }
}

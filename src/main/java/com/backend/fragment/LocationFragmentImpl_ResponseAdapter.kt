/*
 * Converts a LocationFragment to and from JSON, with one required Int field, distance, and two
 * nullable strings, country and city. fromJson reads the fields in whatever order they arrive
 * until selectName returns an unknown index. toJson always writes all three names, so a null
 * country or city is written out as a JSON null.
 */
package com.backend.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LocationFragmentImpl_ResponseAdapter {
  object LocationFragment : Adapter<com.backend.fragment.LocationFragment> {
    val RESPONSE_NAMES = listOf<String>(
      "distance",
      "country",
      "city"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.backend.fragment.LocationFragment {
      var _distance: Int? = null
      var _country: String? = null
      var _city: String? = null
      loop@while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _distance = IntAdapter.fromJson(reader, customScalarAdapters)
          // NullableStringAdapter accepts a JSON null here, so country may stay null without an
          // error.
          1 -> _country = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Only distance uses !!, so it must be present, while country and city stay null if they
      // were absent or null.
      return com.backend.fragment.LocationFragment(
        distance = _distance!!,
        country = _country,
        city = _city
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.backend.fragment.LocationFragment
    ) {
      writer.name("distance")
      IntAdapter.toJson(writer, customScalarAdapters, value.distance)
      writer.name("country")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.country)
      writer.name("city")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
    }
  }
}

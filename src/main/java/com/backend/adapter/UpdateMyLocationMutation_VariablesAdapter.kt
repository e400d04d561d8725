/*
 * Writes the variables of UpdateMyLocationMutation as JSON: two required coordinates, then three
 * optional place strings. fromJson is not supported and always throws.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.backend.UpdateMyLocationMutation

object UpdateMyLocationMutation_VariablesAdapter : Adapter<UpdateMyLocationMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateMyLocationMutation {
    // Every call throws, because this adapter only serializes.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UpdateMyLocationMutation
  ) {
    // longitude and latitude are plain Doubles with no Optional wrapper, so both are always
    // written, longitude first.
    writer.name("longitude")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)

    writer.name("latitude")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)

    // Each place string goes out only when Present, and Present(null) writes a JSON null. For
    // example, countryCode Present(null), country Absent, city Present("Lyon") yields
    // countryCode:null and city:"Lyon", with no country field.
    if (value.countryCode is Optional.Present) {
      writer.name("countryCode")
      // present() unwraps the Optional, so NullableStringAdapter gets the inner String or null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.countryCode)
    }
    if (value.country is Optional.Present) {
      writer.name("country")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.country)
    }
    if (value.city is Optional.Present) {
      writer.name("city")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.city)
    }
  }
}

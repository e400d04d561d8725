/*
 * Reads and writes MobileSettingsFragment as JSON, with one Boolean per key. fromJson loops over
 * the object's keys and keeps each recognised value in a nullable local. It then requires all
 * three before building the result. toJson emits the keys in RESPONSE_NAMES order.
 */
package com.backend.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MobileSettingsFragmentImpl_ResponseAdapter {
  object MobileSettingsFragment : Adapter<com.backend.fragment.MobileSettingsFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.backend.fragment.MobileSettingsFragment {
      var vibrationEnabled: Boolean? = null
      var ledEnabled: Boolean? = null
      var soundsEnabled: Boolean? = null
      while (true) {
        // Results 0, 1 and 2 pick the matching local; any other return from selectName breaks out
        // and ends the read of this object.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> vibrationEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> ledEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> soundsEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If "ledEnabled" was absent, for example, ledEnabled stays null and its !! throws instead
      // of returning.
      return com.backend.fragment.MobileSettingsFragment(
        vibrationEnabled = vibrationEnabled!!,
        ledEnabled = ledEnabled!!,
        soundsEnabled = soundsEnabled!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.backend.fragment.MobileSettingsFragment
    ) {
      writer.name("vibrationEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.vibrationEnabled)
      writer.name("ledEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.ledEnabled)
      writer.name("soundsEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.soundsEnabled)
    }

    /**
     * The when branches in fromJson depend on this order, so swapping two entries would send each
     * value into the other's variable.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "vibrationEnabled",
      "ledEnabled",
      "soundsEnabled"
    )
  }
}

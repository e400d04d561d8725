/*
 * Converts premium settings between JSON and PremiumSettingsFragment. The integer level is read
 * directly, while the expiry goes through the adapter registered for the DateTime custom scalar in
 * customScalarAdapters. Both fields are required when reading, and writing emits them in
 * RESPONSE_NAMES order.
 */
package com.backend.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.joda.time.DateTime

object PremiumSettingsFragmentImpl_ResponseAdapter {
  object PremiumSettingsFragment : Adapter<com.backend.fragment.PremiumSettingsFragment> {
    val RESPONSE_NAMES: List<String> = listOf("premiumLevel", "premiumExpiresAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.backend.fragment.PremiumSettingsFragment {
      var premiumLevel: Int? = null
      var premiumExpiresAt: DateTime? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> premiumLevel = IntAdapter.fromJson(reader, customScalarAdapters)
          // The expiry is parsed by whatever adapter customScalarAdapters holds for
          // com.backend.type.DateTime, so one producing a Joda DateTime must be registered there.
          1 -> premiumExpiresAt =
              customScalarAdapters.responseAdapterFor<DateTime>(com.backend.type.DateTime.type).fromJson(reader,
              customScalarAdapters)

          else -> break
        }
      }
      // A missing level or expiry throws at !!; neither field has a default.
      return com.backend.fragment.PremiumSettingsFragment(
        premiumLevel = premiumLevel!!,
        premiumExpiresAt = premiumExpiresAt!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.backend.fragment.PremiumSettingsFragment
    ) {
      writer.name("premiumLevel")
      IntAdapter.toJson(writer, customScalarAdapters, value.premiumLevel)
      writer.name("premiumExpiresAt")
      // Serializes the expiry through the same registered scalar adapter that is used when
      // reading.
      customScalarAdapters.responseAdapterFor<DateTime>(com.backend.type.DateTime.type).toJson(writer,
          customScalarAdapters, value.premiumExpiresAt)
    }
  }
}

/*
 * Writes the two required arguments of UpdatePremiumSettingsMutation as JSON pairs; fromJson
 * always throws because variables are only sent. Unlike the Optional-based adapters, both values
 * are always written.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.UpdatePremiumSettingsMutation
import org.joda.time.DateTime

object UpdatePremiumSettingsMutation_VariablesAdapter : Adapter<UpdatePremiumSettingsMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePremiumSettingsMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UpdatePremiumSettingsMutation
  ) {
    writer.name("premiumLevel")
    IntAdapter.toJson(writer, customScalarAdapters, value.premiumLevel)
    // premiumExpiresAt goes through the adapter registered in CustomScalarAdapters for the
    // DateTime scalar, and that adapter decides how the Joda DateTime appears on the wire.
    writer.name("premiumExpiresAt")
    customScalarAdapters.responseAdapterFor<DateTime>(com.backend.type.DateTime.type).toJson(writer, customScalarAdapters, value.premiumExpiresAt)
  }
}

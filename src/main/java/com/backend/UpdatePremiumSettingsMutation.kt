/*
 * Defines the UpdatePremiumSettings mutation, which sends a premium level and an expiry time and
 * receives one Boolean. Its variables go out through the variables adapter, and the response
 * adapter reads the reply into Data.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.UpdatePremiumSettingsMutation_ResponseAdapter
import com.backend.adapter.UpdatePremiumSettingsMutation_VariablesAdapter
import com.backend.selections.UpdatePremiumSettingsMutationSelections
import org.joda.time.DateTime

/**
 * Both parameters are required, matching Int! and DateTime! in the document. premiumExpiresAt is a
 * Joda DateTime because DateTime is a custom scalar in the schema.
 */
data class UpdatePremiumSettingsMutation(
  val premiumLevel: Int,
  val premiumExpiresAt: DateTime
) : Mutation<UpdatePremiumSettingsMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters:
      CustomScalarAdapters): Unit {
    // customScalarAdapters is passed on so the DateTime variable can be written by the adapter
    // registered for that scalar.
    UpdatePremiumSettingsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<UpdatePremiumSettingsMutation.Data> =
      UpdatePremiumSettingsMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.backend.type.Mutation.Companion.type
  ).selections(UpdatePremiumSettingsMutationSelections.__root).build()

  data class Data(
    val updatePremiumSettings: Boolean
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "a948a11c219b2b632f5cac5574e11fcd404945f085e20a25325619253278f214"

    /**
     * The two variables are combined into one inline input object on the server field. This keeps
     * the Kotlin class flat while the server still receives a single input argument.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation UpdatePremiumSettings(\$premiumLevel: Int!, \$premiumExpiresAt: DateTime!) { updatePremiumSettings(input: { premiumLevel: \$premiumLevel premiumExpiresAt: \$premiumExpiresAt } ) }"

    const val OPERATION_NAME: String = "UpdatePremiumSettings"
  }
}

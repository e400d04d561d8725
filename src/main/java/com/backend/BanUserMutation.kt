/*
 * Describes the BanUser GraphQL mutation, which takes one required string variable. The variables
 * adapter writes targetUserId into the request, and the response adapter parses the reply into
 * Data. Data holds the server's boolean banUser result.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.BanUserMutation_ResponseAdapter
import com.backend.adapter.BanUserMutation_VariablesAdapter
import com.backend.selections.BanUserMutationSelections
import java.io.IOException

data class BanUserMutation(
  val targetUserId: String,
) : Mutation<BanUserMutation.Data> {
  override fun adapter(): Adapter<Data> = BanUserMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * The root field is named "data" on the Mutation type, and its selections decide which response
   * fields are read.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", com.backend.type.Mutation.type)
        .selections(BanUserMutationSelections.__root)
        .build()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes targetUserId as the only variable of the request.
    BanUserMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Data from the execution of this GraphQL operation
   */
  data class Data(
    val banUser: Boolean,
  ) : Mutation.Data

  companion object {
    /**
     * Fixed identifier returned by id(), kept with the document text below.
     */
    const val OPERATION_ID: String = "93f9f8c94fbeca2baea2dfff5d54210ce351e79c7096bc47be1cc201b2eaf8dc"

    /**
     * The escaped dollar signs keep $targetUserId literal in the GraphQL text instead of
     * interpolating a Kotlin value.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation BanUser(\$targetUserId: String!) { banUser(targetUserId: \$targetUserId) }"

    const val OPERATION_NAME: String = "BanUser"
  }

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME
}

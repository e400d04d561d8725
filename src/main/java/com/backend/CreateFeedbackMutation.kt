/*
 * Sends a feedback entry with an optional reason and an optional free-text body. The two Optional
 * properties go through the variables adapter into the request, and the reply decodes into Data
 * holding a single Boolean. The operation declares both variables without "!", so the server
 * accepts either one being null or not provided. rootField roots the selections at the Mutation
 * type.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.CreateFeedbackMutation_ResponseAdapter
import com.backend.adapter.CreateFeedbackMutation_VariablesAdapter
import com.backend.selections.CreateFeedbackMutationSelections
import com.backend.type.FeedbackReason

/**
 * Both fields default to Optional.Absent, which Apollo treats as not provided. That is distinct
 * from Optional.Present(null), which stands for an explicit null.
 */
data class CreateFeedbackMutation(
  val reason: Optional<FeedbackReason?> = Optional.Absent,
  val `body`: Optional<String?> = Optional.Absent,
) : Mutation<CreateFeedbackMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Delegates to the variables adapter, passing this instance so that adapter can read reason and
   * body.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = CreateFeedbackMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = CreateFeedbackMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.backend.type.Mutation.type
  ).selections(CreateFeedbackMutationSelections.__root).build()

  data class Data(
    val createFeedback: Boolean,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "183835bb1df1e53407df97ad31c08724eddff286b96b173bb32f73112261afa8"

    const val OPERATION_NAME: String = "CreateFeedback"

    /**
     * Each ${'$'} produces a literal dollar, so $reason and $body reach the server as variable
     * references.
     */
    val OPERATION_DOCUMENT: String =
        "mutation CreateFeedback(${'$'}reason: FeedbackReason, ${'$'}body: String) { createFeedback(reason: ${'$'}reason, body: ${'$'}body) }"
  }
}

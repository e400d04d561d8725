/*
 * Sends a complaint about a conversation and reads back the server's answer. The constructor holds
 * the four operation variables, and serializeVariables passes the whole instance to a variables
 * adapter, which writes them as JSON. adapter() reads the reply into Data. id(), name() and
 * document() return fixed companion constants that identify the operation and spell it out.
 * rootField() builds the root selection tree from the shared selections object.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.CreateConversationComplaintReportMutation_ResponseAdapter
import com.backend.adapter.CreateConversationComplaintReportMutation_VariablesAdapter
import com.backend.selections.CreateConversationComplaintReportMutationSelections
import com.backend.type.ConversationComplaintReportReason

data class CreateConversationComplaintReportMutation(
  val targetUserInfoId: String,
  val reason: ConversationComplaintReportReason,
  val conversationId: String,
  val `body`: Optional<String?> = Optional.Absent,
) : Mutation<CreateConversationComplaintReportMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = CreateConversationComplaintReportMutation_VariablesAdapter.toJson(writer,
      customScalarAdapters, this)

  override fun adapter(): Adapter<Data> =
      CreateConversationComplaintReportMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.backend.type.Mutation.type
  ).selections(CreateConversationComplaintReportMutationSelections.__root).build()

  data class Data(
    val createConversationComplaintReport: Boolean,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "fce1355540303ebd9f9291f8ce392edfa82b0bb16caf06a244d2d603cb3edf0f"

    const val OPERATION_NAME: String = "CreateConversationComplaintReport"

    /**
     * Each ${'$'} produces a literal dollar sign, so the GraphQL variable names are not read as
     * Kotlin string templates.
     */
    val OPERATION_DOCUMENT: String =
        "mutation CreateConversationComplaintReport(${'$'}targetUserInfoId: String!, ${'$'}reason: ConversationComplaintReportReason!, ${'$'}conversationId: String!, ${'$'}body: String) { createConversationComplaintReport(targetUserInfoId: ${'$'}targetUserInfoId, reason: ${'$'}reason, conversationId: ${'$'}conversationId, body: ${'$'}body) }"
  }
}

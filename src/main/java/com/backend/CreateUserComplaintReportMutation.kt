/*
 * Files a complaint report against a user: targetUserInfoId and reason are required, and body is
 * optional text. The variables adapter writes the three properties, and the reply decodes into
 * Data holding a single Boolean. The document types reason as the UserComplaintReportReason enum
 * and body as a nullable String. rootField anchors the selections at the Mutation type.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.CreateUserComplaintReportMutation_ResponseAdapter
import com.backend.adapter.CreateUserComplaintReportMutation_VariablesAdapter
import com.backend.selections.CreateUserComplaintReportMutationSelections
import com.backend.type.UserComplaintReportReason

/**
 * targetUserInfoId and reason are plain types because the document marks them non-null. body
 * defaults to Optional.Absent, which marks it as not provided rather than as an explicit null.
 */
data class CreateUserComplaintReportMutation(
  val targetUserInfoId: String,
  val reason: UserComplaintReportReason,
  val `body`: Optional<String?> = Optional.Absent,
) : Mutation<CreateUserComplaintReportMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The variables adapter receives this whole instance and reads the three properties from it.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = CreateUserComplaintReportMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = CreateUserComplaintReportMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.backend.type.Mutation.type
  ).selections(CreateUserComplaintReportMutationSelections.__root).build()

  data class Data(
    val createUserComplaintReport: Boolean,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "0dd66b20f74a0307d93c15dac0c63172d9c4115f8451e33417df46b0dd0ea0af"

    const val OPERATION_NAME: String = "CreateUserComplaintReport"

    /**
     * A ${'$'} inside the Kotlin string produces a literal dollar, so each $name reaches the
     * server as a variable. body is the only variable without "!".
     */
    val OPERATION_DOCUMENT: String =
        "mutation CreateUserComplaintReport(${'$'}targetUserInfoId: String!, ${'$'}reason: UserComplaintReportReason!, ${'$'}body: String) { createUserComplaintReport(targetUserInfoId: ${'$'}targetUserInfoId, reason: ${'$'}reason, body: ${'$'}body) }"
  }
}

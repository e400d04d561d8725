/*
 * Files a complaint about a feed post. feedPostId and reason are required, body is optional, and
 * serializeVariables writes all three through the variables adapter. The server answers with a
 * single Boolean, which adapter() reads into Data. id(), name(), document() and rootField() supply
 * the operation's fixed identity, its text and its selection tree.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.CreateFeedPostComplaintReportMutation_ResponseAdapter
import com.backend.adapter.CreateFeedPostComplaintReportMutation_VariablesAdapter
import com.backend.selections.CreateFeedPostComplaintReportMutationSelections
import com.backend.type.FeedPostComplaintReportReason

data class CreateFeedPostComplaintReportMutation(
  val feedPostId: String,
  val reason: FeedPostComplaintReportReason,
  val `body`: Optional<String?> = Optional.Absent,
) : Mutation<CreateFeedPostComplaintReportMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = CreateFeedPostComplaintReportMutation_VariablesAdapter.toJson(writer,
      customScalarAdapters, this)

  override fun adapter(): Adapter<Data> =
      CreateFeedPostComplaintReportMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.backend.type.Mutation.type
  ).selections(CreateFeedPostComplaintReportMutationSelections.__root).build()

  data class Data(
    val createFeedPostComplaintReport: Boolean,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "25f0248a92ad0f1333764bf3648f52c013c47cdecd6f4c0bb2d9216bdf3cb655"

    const val OPERATION_NAME: String = "CreateFeedPostComplaintReport"

    val OPERATION_DOCUMENT: String =
        "mutation CreateFeedPostComplaintReport(${'$'}feedPostId: String!, ${'$'}reason: FeedPostComplaintReportReason!, ${'$'}body: String) { createFeedPostComplaintReport(feedPostId: ${'$'}feedPostId, reason: ${'$'}reason, body: ${'$'}body) }"
  }
}

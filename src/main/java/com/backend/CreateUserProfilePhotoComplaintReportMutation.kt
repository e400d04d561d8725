/*
 * Files a complaint about one profile photo of a user. The required variables are
 * targetUserInfoId, reason and photoId, and body is optional. The variables adapter writes them
 * from this instance, and the server's Boolean result is decoded into Data by the response
 * adapter. The document types reason as UserProfilePhotoComplaintReportReason, and only body lacks
 * "!". rootField roots the selection tree at the Mutation type.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.CreateUserProfilePhotoComplaintReportMutation_ResponseAdapter
import com.backend.adapter.CreateUserProfilePhotoComplaintReportMutation_VariablesAdapter
import com.backend.selections.CreateUserProfilePhotoComplaintReportMutationSelections
import com.backend.type.UserProfilePhotoComplaintReportReason

/**
 * Required variables are plain non-null properties that must be set at construction. body defaults
 * to Optional.Absent, which is distinct from Optional.Present(null). Data-class equality spans all
 * four properties.
 */
data class CreateUserProfilePhotoComplaintReportMutation(
  val targetUserInfoId: String,
  val reason: UserProfilePhotoComplaintReportReason,
  val photoId: String,
  val `body`: Optional<String?> = Optional.Absent,
) : Mutation<CreateUserProfilePhotoComplaintReportMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Hands variable writing to the variables adapter with this instance as the value.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = CreateUserProfilePhotoComplaintReportMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = CreateUserProfilePhotoComplaintReportMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.backend.type.Mutation.type
  ).selections(CreateUserProfilePhotoComplaintReportMutationSelections.__root).build()

  data class Data(
    val createUserProfilePhotoComplaintReport: Boolean,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "bc39c8d4968ce970e956005b0b4ae2bca6f3cb9b19b2bf1d0e0c85eaf13b3949"

    const val OPERATION_NAME: String = "CreateUserProfilePhotoComplaintReport"

    /**
     * The ${'$'} sequences turn into literal dollar signs, giving the server the variable
     * references $targetUserInfoId, $reason, $photoId and $body.
     */
    val OPERATION_DOCUMENT: String =
        "mutation CreateUserProfilePhotoComplaintReport(${'$'}targetUserInfoId: String!, ${'$'}reason: UserProfilePhotoComplaintReportReason!, ${'$'}photoId: String!, ${'$'}body: String) { createUserProfilePhotoComplaintReport(targetUserInfoId: ${'$'}targetUserInfoId, reason: ${'$'}reason, photoId: ${'$'}photoId, body: ${'$'}body) }"
  }
}

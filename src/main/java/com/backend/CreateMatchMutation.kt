/*
 * Sends the createMatch mutation for a target user with a required Boolean flag, likes. The
 * variables adapter writes both properties, and the server's Boolean reply is decoded into Data by
 * the response adapter. Both variables are declared non-null in the document, matching the plain,
 * non-Optional Kotlin properties. rootField points the selection tree at the Mutation type.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.CreateMatchMutation_ResponseAdapter
import com.backend.adapter.CreateMatchMutation_VariablesAdapter
import com.backend.selections.CreateMatchMutationSelections

/**
 * Data-class equality covers both targetUserInfoId and likes, so the same target with a different
 * flag counts as a different mutation.
 */
data class CreateMatchMutation(
  val targetUserInfoId: String,
  val likes: Boolean,
) : Mutation<CreateMatchMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Serialization of the two required variables is handed to the variables adapter.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = CreateMatchMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = CreateMatchMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.backend.type.Mutation.type
  ).selections(CreateMatchMutationSelections.__root).build()

  data class Data(
    val createMatch: Boolean,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "4c5a348fb9e615d61d1460a419f3ff763012bfe62518c3b8b3a3e538eaff8c2e"

    const val OPERATION_NAME: String = "CreateMatch"

    /**
     * The "!" on both variable types makes the server reject a request that omits either one.
     */
    val OPERATION_DOCUMENT: String =
        "mutation CreateMatch(${'$'}targetUserInfoId: String!, ${'$'}likes: Boolean!) { createMatch(targetUserInfoId: ${'$'}targetUserInfoId, likes: ${'$'}likes) }"
  }
}

/*
 * Defines the Apollo query that asks whether the user given by targetUserId is banned.
 * serializeVariables() writes targetUserId, adapter() reads the reply into Data, and rootField()
 * gives the selection tree from the root "data" field.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.IsUserBannedQuery_ResponseAdapter
import com.backend.adapter.IsUserBannedQuery_VariablesAdapter
import com.backend.selections.IsUserBannedQuerySelections

data class IsUserBannedQuery(
  val targetUserId: String
) : Query<IsUserBannedQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = IsUserBannedQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = IsUserBannedQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data",
      com.backend.type.Query.type).selections(IsUserBannedQuerySelections.__root).build()

  /**
   * isUserBanned has no sub-selection in the query text, so Data holds the Boolean directly
   * instead of a nested type.
   */
  data class Data(
    val isUserBanned: Boolean
  ) : Query.Data

  companion object {
    const val OPERATION_ID: String =
        "1c80a77264e790fb7ce191e5c8a8d5588ae0c9744a7eeb824ce35c6957f75760"

    /**
     * The getter builds the text on each access, and ${'$'} yields a literal dollar sign, so the
     * query declares $targetUserId as String!.
     */
    val OPERATION_DOCUMENT: String
      get() = "query IsUserBanned(${'$'}targetUserId: String!) { isUserBanned(targetUserId: ${'$'}targetUserId) }"

    const val OPERATION_NAME: String = "IsUserBanned"
  }
}

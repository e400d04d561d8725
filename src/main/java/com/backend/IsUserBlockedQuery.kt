/*
 * Describes the IsUserBlocked GraphQL query to the Apollo runtime. An instance holds the single
 * variable, and serializeVariables writes it as JSON. document() gives the text to send, and
 * adapter() reads the response's data object into Data. id() and name() return fixed companion
 * constants, and rootField() builds the selection tree under the Query root type.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.IsUserBlockedQuery_ResponseAdapter
import com.backend.adapter.IsUserBlockedQuery_VariablesAdapter
import com.backend.selections.IsUserBlockedQuerySelections
import java.io.IOException

/**
 * Equality and hashCode depend on targetUserInfoId alone, so two queries for the same target
 * compare equal.
 */
data class IsUserBlockedQuery(
  val targetUserInfoId: String
) : Query<IsUserBlockedQuery.Data> {
  override fun adapter(): Adapter<Data> = IsUserBlockedQuery_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField =
    CompiledField.Builder(
      name = "data",
      type = com.backend.type.Query.type
    )
    .selections(IsUserBlockedQuerySelections.__root)
    .build()

  /**
   * Writes targetUserInfoId into the variables object, where it fills the $targetUserInfoId
   * declared in the document.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
      IsUserBlockedQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * The response is reduced to one non-null Boolean, so the adapter needs isUserBlocked present in
   * the data object.
   */
  data class Data(
    val isUserBlocked: Boolean
  ) : Query.Data

  /**
   * The raw string writes ${'$'} so that Kotlin emits a literal dollar sign rather than opening a
   * string template.
   */
  companion object {
    const val OPERATION_ID: String =
        "b67f5bc2239816fd3ffb8127ea8e72db8e45d6bd77a93e0fae8c4fb7945e8a3f"

    /**
     * The minimized GraphQL document being sent to the server.
     * The un-minimized version is:
     *
     * query IsUserBlocked($targetUserInfoId: String!) {
     *   isUserBlocked(targetUserInfoId: $targetUserInfoId)
     * }
     */
    val OPERATION_DOCUMENT: String
      get() = """query IsUserBlocked(${'$'}targetUserInfoId: String!) { isUserBlocked(targetUserInfoId: ${'$'}targetUserInfoId) }"""

    const val OPERATION_NAME: String = "IsUserBlocked"
  }
}

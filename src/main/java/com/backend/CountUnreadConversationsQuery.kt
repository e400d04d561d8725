/*
 * Builds a GraphQL query that takes no variables and asks the server for one integer, the count of
 * unread conversations. The Apollo runtime reads id, document and name to form the request and
 * calls serializeVariables, which writes nothing here. It then decodes the JSON reply into Data
 * through the response adapter. rootField ties the selection tree to the schema's Query type.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.CountUnreadConversationsQuery_ResponseAdapter
import com.backend.selections.CountUnreadConversationsQuerySelections

class CountUnreadConversationsQuery : Query<CountUnreadConversationsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The query declares no variables, so the body is empty and the variables object stays empty.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
  }

  override fun adapter(): Adapter<Data> = CountUnreadConversationsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.backend.type.Query.type
  ).selections(CountUnreadConversationsQuerySelections.__root).build()

  /**
   * No instance holds any state, so any two instances are equal, and the hash code comes from the
   * class alone.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  data class Data(
    val countUnreadConversations: Int,
  ) : Query.Data

  companion object {
    const val OPERATION_ID: String =
        "5480dc1fd066778a347e20d3bf12d2a52f6eeed566eb6064487892226261fd90"

    const val OPERATION_NAME: String = "CountUnreadConversations"

    val OPERATION_DOCUMENT: String =
        "query CountUnreadConversations { countUnreadConversations }"
  }
}

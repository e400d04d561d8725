/*
 * Describes the GetServerTime GraphQL operation, a variable-free query for one scalar field. The
 * response adapter parses the result into Data.serverTime as a Joda DateTime, and rootField
 * exposes the selection as a tree on the Query type.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.GetServerTimeQuery_ResponseAdapter
import com.backend.selections.GetServerTimeQuerySelections
import org.joda.time.DateTime

class GetServerTimeQuery : Query<GetServerTimeQuery.Data> {
  override fun adapter(): Adapter<Data> = GetServerTimeQuery_ResponseAdapter.Data.obj()
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * The class holds no state, so all instances are equal, and hashCode returns the class hash to
   * match.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class ==
      GetServerTimeQuery::class

  override fun hashCode(): Int = GetServerTimeQuery::class.hashCode()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data"
    ,
    type = com.backend.type.Query.type
  ).selections(GetServerTimeQuerySelections.__root).build()


  /**
   * Repeats the OPERATION_ID literal, so editing one without the other makes them disagree.
   */
  override fun id(): String = "8117b5c2325f452657dbfcd36067c7bec134c1f7979dfa06b420844a6140b954"
  override fun name(): String = "GetServerTime"
  /**
   * Nothing is written since the query has no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  data class Data(
    val serverTime: DateTime,
  ) : Query.Data

  companion object {
    const val OPERATION_ID: String =
        "8117b5c2325f452657dbfcd36067c7bec134c1f7979dfa06b420844a6140b954"

    val OPERATION_DOCUMENT: String
      get() =
        "query GetServerTime { serverTime }"

    const val OPERATION_NAME: String = "GetServerTime"
  }
}

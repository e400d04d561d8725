/*
 * Describes the countUnseenProfileVisits query, which takes no arguments and returns a single
 * integer count. The runtime builds the request from the id, document and name constants.
 * serializeVariables writes nothing, and the reply is decoded through the response adapter into
 * Data. rootField links the selection set to the schema's Query type.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.CountUnseenProfileVisitsQuery_ResponseAdapter
import com.backend.selections.CountUnseenProfileVisitsQuerySelections

class CountUnseenProfileVisitsQuery : Query<CountUnseenProfileVisitsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * There are no variables to write, so the runtime's call here leaves the variables object empty.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
  }

  override fun adapter(): Adapter<Data> = CountUnseenProfileVisitsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.backend.type.Query.type
  ).selections(CountUnseenProfileVisitsQuerySelections.__root).build()

  /**
   * The class has no fields, so equality and hashing depend only on the runtime class, and all
   * instances are interchangeable.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  data class Data(
    val countUnseenProfileVisits: Int,
  ) : Query.Data

  companion object {
    const val OPERATION_ID: String =
        "f97166b93069f78db5ac9fbccf1edcab18cb661908b9684a25bde32a88ab078d"

    const val OPERATION_NAME: String = "CountUnseenProfileVisits"

    val OPERATION_DOCUMENT: String =
        "query CountUnseenProfileVisits { countUnseenProfileVisits }"
  }
}

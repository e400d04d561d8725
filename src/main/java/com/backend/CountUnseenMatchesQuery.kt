/*
 * Wraps the countUnseenMatches query, which takes no variables and yields a single non-null Int in
 * Data. The runtime gets the document, name and id from the companion object. It skips variable
 * writing and decodes the reply with the response adapter, while rootField gives the selection
 * tree under the Query type.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.CountUnseenMatchesQuery_ResponseAdapter
import com.backend.selections.CountUnseenMatchesQuerySelections

class CountUnseenMatchesQuery : Query<CountUnseenMatchesQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The query has no variables, so the body is empty.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
  }

  override fun adapter(): Adapter<Data> = CountUnseenMatchesQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.backend.type.Query.type
  ).selections(CountUnseenMatchesQuerySelections.__root).build()

  /**
   * Instances hold no state, so equality is decided by class alone, and hashCode follows the same
   * rule to keep equal objects hashing alike.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  data class Data(
    val countUnseenMatches: Int,
  ) : Query.Data

  companion object {
    const val OPERATION_ID: String =
        "17b4ee4f06295fc7bbc12f06e575a943d6abf46db2366dc982fe62b6f0084f7d"

    const val OPERATION_NAME: String = "CountUnseenMatches"

    val OPERATION_DOCUMENT: String =
        "query CountUnseenMatches { countUnseenMatches }"
  }
}

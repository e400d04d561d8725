/*
 * Sends the argument-free countUnseenLikedMe query and decodes the reply into Data holding one
 * non-null Int. The runtime takes the operation text and its id from the companion constants. It
 * writes no variables, parses through the response adapter, and rootField anchors the selections
 * at the Query type.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.CountUnseenLikedMeQuery_ResponseAdapter
import com.backend.selections.CountUnseenLikedMeQuerySelections

class CountUnseenLikedMeQuery : Query<CountUnseenLikedMeQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The query declares no variables, so this writes nothing into the variables object.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
  }

  override fun adapter(): Adapter<Data> = CountUnseenLikedMeQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.backend.type.Query.type
  ).selections(CountUnseenLikedMeQuerySelections.__root).build()

  /**
   * With no fields to compare, every instance equals every other, and hashCode matches by using
   * the class hash.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  data class Data(
    val countUnseenLikedMe: Int,
  ) : Query.Data

  companion object {
    const val OPERATION_ID: String =
        "d04bdb9e9b174d48cf9d79e182881b531d82f0426245a0127527ded1b54c9ee2"

    const val OPERATION_NAME: String = "CountUnseenLikedMe"

    val OPERATION_DOCUMENT: String =
        "query CountUnseenLikedMe { countUnseenLikedMe }"
  }
}

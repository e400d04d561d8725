/*
 * Defines a variable-free GraphQL query that fetches three unseen counts in one request: profile
 * visits, matches and liked-me. serializeVariables writes nothing, and adapter() decodes the three
 * top-level integers into Data. With no constructor fields, equals and hashCode treat every
 * instance as the same operation.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.CountTotalUnseenNotificationsQuery_ResponseAdapter
import com.backend.selections.CountTotalUnseenNotificationsQuerySelections

class CountTotalUnseenNotificationsQuery : Query<CountTotalUnseenNotificationsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Nothing is written because the document declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
  }

  /**
   * obj() lets the Data adapter read the enclosing response object.
   */
  override fun adapter(): Adapter<Data> =
      CountTotalUnseenNotificationsQuery_ResponseAdapter.Data.obj()

  /**
   * Typed as the schema's Query root, with selections listing the three count fields.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.backend.type.Query.type
  ).
  selections(CountTotalUnseenNotificationsQuerySelections.__root).
  build()

  /**
   * Any two instances of exactly this class are equal, and subclasses are not. Because the class
   * holds no state, this matches value equality.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  /**
   * Depends only on the class, so it is consistent with equals.
   */
  override fun hashCode(): Int = this::class.hashCode()

  /**
   * Each count maps one-to-one to a root field of the document, and each is a non-null Int.
   */
  data class Data(
    val countUnseenProfileVisits: Int,
    val countUnseenMatches: Int,
    val countUnseenLikedMe: Int
  ) : Query.Data

  companion object {
    const val OPERATION_ID: String =
        "99d24f7b890479d096cdfc57bb9777486ff620f1cc80063c7734194ca8ffe2ce"

    const val OPERATION_NAME: String = "CountTotalUnseenNotifications"

    /**
     * The document uses no fragments, so the text is only the three root fields.
     */
    val OPERATION_DOCUMENT: String =
        "query CountTotalUnseenNotifications { countUnseenProfileVisits countUnseenMatches countUnseenLikedMe }"
  }
}

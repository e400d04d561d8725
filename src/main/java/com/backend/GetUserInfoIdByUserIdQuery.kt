/*
 * Defines the Apollo query that fetches the id of the user info linked to one userId. A client
 * sends document() or id() along with the variables written by serializeVariables(). It then
 * parses the reply through adapter() into Data, and rootField() describes the same selection from
 * the root "data" field.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.GetUserInfoIdByUserIdQuery_ResponseAdapter
import com.backend.adapter.GetUserInfoIdByUserIdQuery_VariablesAdapter
import com.backend.selections.GetUserInfoIdByUserIdQuerySelections

/**
 * Because this is a data class, two queries with the same userId are equal and share a hash code.
 */
data class GetUserInfoIdByUserIdQuery(
  val userId: String
) : Query<GetUserInfoIdByUserIdQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = GetUserInfoIdByUserIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = GetUserInfoIdByUserIdQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data",
      com.backend.type.Query.type).selections(GetUserInfoIdByUserIdQuerySelections.__root).build()

  data class Data(
    val userInfoByUserId: UserInfoByUserId
  ) : Query.Data

  data class UserInfoByUserId(
    val id: String
  )

  companion object {
    const val OPERATION_ID: String =
        "8d1f754aa57506221af23752009411cc7a2264ef78a8351b2261ee0533adc25b"

    /**
     * The ${'$'} escape puts a literal dollar sign in the text, so the query declares $userId as
     * String!, matching the non-null property.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetUserInfoIdByUserId(${'$'}userId: String!) { userInfoByUserId(userId: ${'$'}userId) { id } }"

    const val OPERATION_NAME: String = "GetUserInfoIdByUserId"
  }
}

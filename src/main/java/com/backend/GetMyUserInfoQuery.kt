/*
 * Describes the GetMyUserInfo GraphQL query, which takes no arguments and returns basic account
 * details of the current user through UserInfoFragment. adapter() reads the response into Data and
 * MyUserInfo. rootField links the Query type with the matching selection tree. With no variables
 * and no state, every instance counts as the same request.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.GetMyUserInfoQuery_ResponseAdapter
import com.backend.fragment.UserInfoFragment
import com.backend.selections.GetMyUserInfoQuerySelections

class GetMyUserInfoQuery : Query<GetMyUserInfoQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  /**
   * Any two instances are equal because the query holds no variables that could tell them apart.
   */
  override fun equals(other: Any?): Boolean = other != null && other is GetMyUserInfoQuery

  /**
   * The class-based hash is the same for every instance, which matches equals.
   */
  override fun hashCode(): Int = GetMyUserInfoQuery::class.hashCode()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}

  override fun adapter(): Adapter<Data> = GetMyUserInfoQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = com.backend.type.Query.type
    ).selections(GetMyUserInfoQuerySelections.__root).build()
  }

  data class Data(
    val myUserInfo: MyUserInfo,
  ) : Query.Data

  data class MyUserInfo(
    val __typename: String,
    val userInfoFragment: UserInfoFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "1ec0a99c1a9f60a7b46931b24fedb54151b6abba6dcabd84ec20869037f8f542"

    const val OPERATION_NAME: String = "GetMyUserInfo"

    /**
     * Only UserInfoFragment is appended, because it spreads no other fragment. __typename is
     * requested beside the spread so the response names the concrete type.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query GetMyUserInfo { myUserInfo { __typename ...UserInfoFragment } }  fragment UserInfoFragment on UserInfo { id hasProfilePhoto followersCount }"
  }
}

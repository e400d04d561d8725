/*
 * Describes a GraphQL query, for the Apollo Kotlin runtime, that fetches one page of friends given
 * a limit and a page number. It follows the same pattern as the feed query: the constructor values
 * are written out as JSON variables by a variables adapter, a response adapter turns the reply
 * into Data, and rootField links the result to the schema's Query type through a prebuilt
 * selection set. Each friend keeps its __typename along with the fields of DiscoveryUserFragment.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.FindFriendsQuery_ResponseAdapter
import com.backend.adapter.FindFriendsQuery_VariablesAdapter
import com.backend.fragment.DiscoveryUserFragment
import com.backend.selections.FindFriendsQuerySelections

data class FindFriendsQuery(
  val limit: Int,
  val page: Int,
) : Query<FindFriendsQuery.Data> {
  /**
   * As in the feed query, this id is a fixed constant, so it does not change when the query text
   * does.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    FindFriendsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = FindFriendsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data",
      com.backend.type.Query.type).selections(FindFriendsQuerySelections.__root).build()

  data class Data(
    val friends: List<Friend>,
  ) : Query.Data

  data class Friend(
    val __typename: String,
    val discoveryUserFragment: DiscoveryUserFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "9d58cfb60dddf0446f3c46cb542f80fa8688dbe1fef943c68512713429d80435"

    /**
     * The query text embeds DiscoveryUserFragment together with the Photo, Image and Location
     * fragments nested inside it, so every spread in the query is defined. Each ${'$'} produces a
     * literal dollar sign for the variables.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query FindFriends(${'$'}limit: Int!, ${'$'}page: Int!) { friends(limit: ${'$'}limit, page: ${'$'}page) { __typename ...DiscoveryUserFragment } }  fragment ImageFragment on Image { url width height }  fragment PhotoFragment on Photo { id userId thumbnail { __typename ...ImageFragment } original { __typename ...ImageFragment } likesCount }  fragment LocationFragment on Location { distance country city }  fragment DiscoveryUserFragment on DiscoveryUser { profilePhoto { __typename ...PhotoFragment } location { __typename ...LocationFragment } userId userInfoId displayName age profilePhotosCount children lastActiveAt occupation maritalStatus lookingForRelationship education followersCount online }"

    const val OPERATION_NAME: String = "FindFriends"
  }
}

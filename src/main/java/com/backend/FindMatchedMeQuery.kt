/*
 * Defines a GraphQL query that fetches one page of matchedMe entries for the Apollo Kotlin
 * runtime, each entry carrying the MatchedMeFragment selection. The data class holds the limit and
 * page variables, and serializeVariables passes them to the generated variables adapter. adapter()
 * supplies the response adapter that builds Data from the JSON reply. rootField() binds the
 * query's selection tree to the schema Query type, and the companion constants give the id, name
 * and text the runtime uses.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.FindMatchedMeQuery_ResponseAdapter
import com.backend.adapter.FindMatchedMeQuery_VariablesAdapter
import com.backend.fragment.MatchedMeFragment
import com.backend.selections.FindMatchedMeQuerySelections

/**
 * The query text declares both arguments as non-null Int, so each must be given; being a data
 * class, two instances with equal limit and page compare equal.
 */
data class FindMatchedMeQuery(
  val limit: Int,
  val page: Int
) : Query<FindMatchedMeQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    FindMatchedMeQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter as an object adapter, which the runtime uses to read
   * the response's data field.
   */
  override fun adapter(): Adapter<Data> = FindMatchedMeQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", com.backend.type.Query.type)
      .selections(FindMatchedMeQuerySelections.__root)
      .build()

  data class Data(
    val matchedMe: List<MatchedMe>
  ) : Query.Data

  /**
   * __typename is selected next to the fragment spread, so each element keeps the concrete type
   * name along with the fragment's fields.
   */
  data class MatchedMe(
    val __typename: String,
    val matchedMeFragment: MatchedMeFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "101a127f42b74c01dc4e8f56d2a5f7cc945c790dc8d743b3210612789d839542"

    /**
     * The text also defines every fragment that MatchedMeFragment pulls in, down to ImageFragment,
     * because a GraphQL document must define each fragment it spreads.
     */
    val OPERATION_DOCUMENT: String
      get() = "query FindMatchedMe(\$limit: Int!, \$page: Int!) { matchedMe(limit: \$limit, page: \$page) { __typename ...MatchedMeFragment } }  fragment ImageFragment on Image { url width height }  fragment PhotoFragment on Photo { id userId thumbnail { __typename ...ImageFragment } original { __typename ...ImageFragment } likesCount }  fragment LocationFragment on Location { distance country city }  fragment DiscoveryUserFragment on DiscoveryUser { profilePhoto { __typename ...PhotoFragment } location { __typename ...LocationFragment } userId userInfoId displayName age profilePhotosCount children lastActiveAt occupation maritalStatus lookingForRelationship education followersCount online }  fragment MatchedMeFragment on MatchedMe { discoveryUser { __typename ...DiscoveryUserFragment } matchedAt }"

    const val OPERATION_NAME: String = "FindMatchedMe"
  }
}

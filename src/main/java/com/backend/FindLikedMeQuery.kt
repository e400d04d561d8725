/*
 * Describes a paged GraphQL query for the users who liked the current user, built the same way as
 * the friends query. The limit and page values travel through the variables adapter. The reply
 * comes back through the response adapter as Data, a list whose items each hold a __typename and
 * LikedMeFragment fields. The companion's constants give the text, identifier and name that
 * document(), id() and name() return.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.FindLikedMeQuery_ResponseAdapter
import com.backend.adapter.FindLikedMeQuery_VariablesAdapter
import com.backend.fragment.LikedMeFragment
import com.backend.selections.FindLikedMeQuerySelections

/**
 * Like the GraphQL Int! variables, both values are required, and page is sent unchanged with no
 * local bounds check.
 */
data class FindLikedMeQuery(
  val limit: Int,
  val page: Int,
) : Query<FindLikedMeQuery.Data> {
  override fun adapter(): Adapter<Data> = FindLikedMeQuery_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * This tree, rooted at the Query type, uses FindLikedMeQuerySelections, so it has to stay in
   * step with OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data",
      com.backend.type.Query.type)
      .selections(FindLikedMeQuerySelections.__root)
      .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    // Serialization is delegated entirely to the generated variables adapter, which receives this
    // instance.
    FindLikedMeQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data(
    val likedMe: List<LikedMe>,
  ) : Query.Data

  /**
   * The fragment data comes wrapped in LikedMeFragment, not flattened, because the document
   * spreads that fragment under likedMe.
   */
  data class LikedMe(
    val __typename: String,
    val likedMeFragment: LikedMeFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "c4479ac7990a026aeeb18f0ce6ced0946d18775f90c423521415312acf4ea352"

    /**
     * The text includes five fragments: LikedMeFragment spreads DiscoveryUserFragment, which in
     * turn needs PhotoFragment, ImageFragment and LocationFragment, and each of them must be
     * defined in the same document.
     */
    val OPERATION_DOCUMENT: String =
        "query FindLikedMe(\$limit: Int!, \$page: Int!) { likedMe(limit: \$limit, page: \$page) { __typename ...LikedMeFragment } }  fragment ImageFragment on Image { url width height }  fragment PhotoFragment on Photo { id userId thumbnail { __typename ...ImageFragment } original { __typename ...ImageFragment } likesCount }  fragment LocationFragment on Location { distance country city }  fragment DiscoveryUserFragment on DiscoveryUser { profilePhoto { __typename ...PhotoFragment } location { __typename ...LocationFragment } userId userInfoId displayName age profilePhotosCount children lastActiveAt occupation maritalStatus lookingForRelationship education followersCount online }  fragment LikedMeFragment on LikedMe { discoveryUser { __typename ...DiscoveryUserFragment } likedAt }"

    const val OPERATION_NAME: String = "FindLikedMe"
  }
}

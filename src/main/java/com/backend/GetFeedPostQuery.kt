/*
 * Describes the GraphQL query that fetches one feed post by its id, for the Apollo runtime.
 * serializeVariables writes the id, adapter() turns the reply into Data, and FeedPost pairs the
 * typename with the FeedPostFragment fields. Those fields include a photo and a whole discovery
 * user. rootField gives the same selections as a compiled tree rooted at the Query type.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.GetFeedPostQuery_ResponseAdapter
import com.backend.adapter.GetFeedPostQuery_VariablesAdapter
import com.backend.fragment.FeedPostFragment
import com.backend.selections.GetFeedPostQuerySelections
import java.io.IOException

/**
 * Query a feed post by id
 */
data class GetFeedPostQuery(
  val id: String
) : Query<GetFeedPostQuery.Data> {
  /**
   * feedPost is non-null here, so a parsed Data always exposes the post without a null check.
   */
  data class Data(
    val feedPost: FeedPost
  ) : Query.Data

  data class FeedPost(
    val __typename: String,
    val feedPostFragment: FeedPostFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "421f5a05cb81231458bf245d1774fd3adc9255f043aa2347c485c263146e84ae"

    /**
     * The fragment text holds ImageFragment, PhotoFragment, LocationFragment and
     * DiscoveryUserFragment with the same bodies as in GetDiscoveryUserQuery. It then adds
     * FeedPostFragment, which spreads PhotoFragment for the post photo and DiscoveryUserFragment
     * for its author.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetFeedPost(\$id: String!) { feedPost(id: \$id) { __typename ...FeedPostFragment } }  fragment ImageFragment on Image { url width height }  fragment PhotoFragment on Photo { id userId thumbnail { __typename ...ImageFragment } original { __typename ...ImageFragment } likesCount }  fragment LocationFragment on Location { distance country city }  fragment DiscoveryUserFragment on DiscoveryUser { profilePhoto { __typename ...PhotoFragment } location { __typename ...LocationFragment } userId userInfoId displayName age profilePhotosCount children lastActiveAt occupation maritalStatus lookingForRelationship education followersCount online }  fragment FeedPostFragment on FeedPost { id photo { __typename ...PhotoFragment } discoveryUser { __typename ...DiscoveryUserFragment } likesCount commentsCount publishedAt }"

    const val OPERATION_NAME: String = "GetFeedPost"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = GetFeedPostQuery_ResponseAdapter.Data.obj()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Hands this instance to the variables adapter, so the id property is what gets sent as the id
    // variable.
    GetFeedPostQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * The selections object must describe the same fields as OPERATION_DOCUMENT, because it is the
   * compiled form of that selection set.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type =
      com.backend.type.Query.type)
      .selections(GetFeedPostQuerySelections.__root)
      .build()
}

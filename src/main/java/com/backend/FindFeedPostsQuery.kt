/*
 * Describes a GraphQL query, for the Apollo Kotlin runtime, that fetches one page of feed posts
 * filtered by a list of type strings. The constructor values are the query variables:
 * serializeVariables passes them to a variables adapter that writes them as JSON, and adapter()
 * supplies the response adapter that builds Data from the reply. rootField ties the result to the
 * schema's Query type and a prebuilt selection set. The companion object holds the fixed id, query
 * text and name that the runtime reads. Each returned post keeps its __typename next to the fields
 * of FeedPostFragment.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.FindFeedPostsQuery_ResponseAdapter
import com.backend.adapter.FindFeedPostsQuery_VariablesAdapter
import com.backend.fragment.FeedPostFragment
import com.backend.selections.FindFeedPostsQuerySelections

data class FindFeedPostsQuery(
  val page: Int,
  val limit: Int,
  val types: List<String>,
) : Query<FindFeedPostsQuery.Data> {
  /**
   * The id is a stored constant, not something derived from the query text, so editing
   * OPERATION_DOCUMENT leaves the value returned here unchanged.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    FindFeedPostsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = FindFeedPostsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data",
      com.backend.type.Query.type).selections(FindFeedPostsQuerySelections.__root).build()

  data class Data(
    val feedPosts: List<FeedPost>,
  ) : Query.Data

  data class FeedPost(
    val __typename: String,
    val feedPostFragment: FeedPostFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "bddde6d511dae7debf722a25c100724b6bb109b685a21e78ba88a131cc7ff9ee"

    /**
     * The getter rebuilds the string on each read. Each ${'$'} produces a literal dollar sign, so
     * $page, $limit and $types reach the server as GraphQL variables instead of being treated as
     * Kotlin templates. The text also carries every fragment that FeedPostFragment pulls in, down
     * through DiscoveryUserFragment to ImageFragment.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query FindFeedPosts(${'$'}page: Int!, ${'$'}limit: Int!, ${'$'}types: [String!]!) { feedPosts(page: ${'$'}page, limit: ${'$'}limit, types: ${'$'}types) { __typename ...FeedPostFragment } }  fragment ImageFragment on Image { url width height }  fragment PhotoFragment on Photo { id userId thumbnail { __typename ...ImageFragment } original { __typename ...ImageFragment } likesCount }  fragment LocationFragment on Location { distance country city }  fragment DiscoveryUserFragment on DiscoveryUser { profilePhoto { __typename ...PhotoFragment } location { __typename ...LocationFragment } userId userInfoId displayName age profilePhotosCount children lastActiveAt occupation maritalStatus lookingForRelationship education followersCount online }  fragment FeedPostFragment on FeedPost { id photo { __typename ...PhotoFragment } discoveryUser { __typename ...DiscoveryUserFragment } likesCount commentsCount publishedAt }"

    const val OPERATION_NAME: String = "FindFeedPosts"
  }
}

/*
 * Describes a paged GraphQL query for friends without a conversation, for use with an Apollo
 * Kotlin client. The data class carries the limit and page variables, and serializeVariables
 * writes them out for a request. document() and id() supply the request text or its identifier.
 * adapter() parses the JSON reply into Data, where each item pairs a __typename with
 * DiscoveryUserFragment fields. rootField() describes the same selection tree as a CompiledField
 * rooted at the Query type.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.FindFriendsWithoutConversationQuery_ResponseAdapter
import com.backend.adapter.FindFriendsWithoutConversationQuery_VariablesAdapter
import com.backend.fragment.DiscoveryUserFragment
import com.backend.selections.FindFriendsWithoutConversationQuerySelections

/**
 * Both properties are non-null Int to match the Int! declarations of $limit and $page in
 * OPERATION_DOCUMENT, so neither variable can be left out of a request.
 */
data class FindFriendsWithoutConversationQuery(
  val limit: Int,
  val page: Int,
) : Query<FindFriendsWithoutConversationQuery.Data> {
  /**
   * obj() wraps the generated Data adapter so the reply's data value is read as one JSON object.
   */
  override fun adapter(): Adapter<Data> = FindFriendsWithoutConversationQuery_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * The field is named "data" because a GraphQL reply nests its result under that key; the
   * selections come from the generated selections object.
   */
  override fun rootField(): CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data",
      com.backend.type.Query.type)
      .selections(FindFriendsWithoutConversationQuerySelections.__root)
      .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    // The whole query instance is passed, so the variables adapter takes limit and page from it
    // when writing the variables JSON.
    FindFriendsWithoutConversationQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data(
    val friendsWithoutConversation: List<FriendsWithoutConversation>,
  ) : Query.Data

  /**
   * __typename is kept beside the fragment because the document selects it before spreading
   * DiscoveryUserFragment.
   */
  data class FriendsWithoutConversation(
    val __typename: String,
    val discoveryUserFragment: DiscoveryUserFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "554012a3e6d931c1d0280aab5e3af6ffd6a936f3ec0b433a4ce34db8479c0c54"

    /**
     * Holds the operation followed by every fragment it reaches, since a GraphQL document that
     * spreads an undefined fragment is rejected; DiscoveryUserFragment pulls in PhotoFragment,
     * ImageFragment and LocationFragment, and the \$ escapes stop Kotlin from interpolating the
     * variable names.
     */
    val OPERATION_DOCUMENT: String =
        "query FindFriendsWithoutConversation(\$limit: Int!, \$page: Int!) { friendsWithoutConversation(limit: \$limit, page: \$page) { __typename ...DiscoveryUserFragment } }  fragment ImageFragment on Image { url width height }  fragment PhotoFragment on Photo { id userId thumbnail { __typename ...ImageFragment } original { __typename ...ImageFragment } likesCount }  fragment LocationFragment on Location { distance country city }  fragment DiscoveryUserFragment on DiscoveryUser { profilePhoto { __typename ...PhotoFragment } location { __typename ...LocationFragment } userId userInfoId displayName age profilePhotosCount children lastActiveAt occupation maritalStatus lookingForRelationship education followersCount online }"

    const val OPERATION_NAME: String = "FindFriendsWithoutConversation"
  }
}

/*
 * Describes a paged GraphQL query for blocked discovery users, built the same way as the
 * discovery-users query. limit and page are written as the $limit and $page variables. Each entry
 * in the reply becomes a __typename plus a DiscoveryUserFragment. The companion holds the id, name
 * and operation text that id(), name() and document() return. The variables and response adapters
 * move data between these classes and JSON, and rootField() exposes the selection tree rooted at
 * Query.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.FindBlockedDiscoveryUsersQuery_ResponseAdapter
import com.backend.adapter.FindBlockedDiscoveryUsersQuery_VariablesAdapter
import com.backend.fragment.DiscoveryUserFragment
import com.backend.selections.FindBlockedDiscoveryUsersQuerySelections

/**
 * Declared limit first, the reverse of FindAllDiscoveryUsersQuery, so
 * FindBlockedDiscoveryUsersQuery(20, 2) sets limit = 20 and page = 2. Because both are Int,
 * swapping them still compiles, and named arguments avoid that.
 */
data class FindBlockedDiscoveryUsersQuery(
  public val limit: Int,
  public val page: Int,
) : Query<FindBlockedDiscoveryUsersQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  @Suppress("UNCHECKED_CAST")
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters:
      CustomScalarAdapters) {
    // Writes the two Int properties as the $limit and $page variables that the document declares
    // as Int!.
    FindBlockedDiscoveryUsersQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> =
      FindBlockedDiscoveryUsersQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder("data",
      com.backend.type.Query.type)
      .selections(FindBlockedDiscoveryUsersQuerySelections.__root)
      .build()

  public companion object {
    public const val OPERATION_ID: String =
        "a9f3cd5293adf4509b485664e524143764a8ffc9aaff44a740f95677a94797fd"

    public const val OPERATION_NAME: String = "FindBlockedDiscoveryUsers"

    // The variables appear in the same order as the constructor. The four fragment definitions
    // repeat those in the discovery-users query because each document must define every fragment
    // it spreads, including ImageFragment, which is reached only through PhotoFragment.
    public val OPERATION_DOCUMENT: String
      get() =
        "query FindBlockedDiscoveryUsers(${'$'}limit: Int!, ${'$'}page: Int!) { blockedDiscoveryUsers(limit: ${'$'}limit, page: ${'$'}page) { __typename ...DiscoveryUserFragment } }  fragment ImageFragment on Image { url width height }  fragment PhotoFragment on Photo { id userId thumbnail { __typename ...ImageFragment } original { __typename ...ImageFragment } likesCount }  fragment LocationFragment on Location { distance country city }  fragment DiscoveryUserFragment on DiscoveryUser { profilePhoto { __typename ...PhotoFragment } location { __typename ...LocationFragment } userId userInfoId displayName age profilePhotosCount children lastActiveAt occupation maritalStatus lookingForRelationship education followersCount online }"
  }

  public data class Data(
    public val blockedDiscoveryUsers: List<BlockedDiscoveryUser>,
  ) : Query.Data

  /**
   * Holds only __typename itself. All user fields are read through discoveryUserFragment.
   */
  public data class BlockedDiscoveryUser(
    public val __typename: String,
    public val discoveryUserFragment: DiscoveryUserFragment,
  )
}

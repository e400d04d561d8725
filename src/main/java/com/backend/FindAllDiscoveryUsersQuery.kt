/*
 * Describes a paged GraphQL query for discovery users. page and limit are written as the $page and
 * $limit variables. Each returned entry is split into its __typename and a DiscoveryUserFragment
 * that holds the user fields. The companion supplies the operation id, the name and the full text,
 * and the two adapters write the variables and read the reply. rootField() gives the same
 * selection tree as a CompiledField rooted at the Query type, built from the shared selections
 * object.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.FindAllDiscoveryUsersQuery_ResponseAdapter
import com.backend.adapter.FindAllDiscoveryUsersQuery_VariablesAdapter
import com.backend.fragment.DiscoveryUserFragment
import com.backend.selections.FindAllDiscoveryUsersQuerySelections

/**
 * Both parameters are Int, so positional calls depend on the page-then-limit order:
 * FindAllDiscoveryUsersQuery(2, 20) sets page = 2 and limit = 20. FindBlockedDiscoveryUsersQuery
 * takes the same two values limit first, so named arguments keep them from being swapped
 * unnoticed.
 */
data class FindAllDiscoveryUsersQuery(
  public val page: Int,
  public val limit: Int,
) : Query<FindAllDiscoveryUsersQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  @Suppress("UNCHECKED_CAST")
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters:
      CustomScalarAdapters) {
    FindAllDiscoveryUsersQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> =
      FindAllDiscoveryUsersQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder("data",
      com.backend.type.Query.type)
      .selections(FindAllDiscoveryUsersQuerySelections.__root)
      .build()

  public companion object {
    public const val OPERATION_ID: String =
        "d73344bff6a190119d0916fa4f26e60086bb0194785dc474cdcdc6085e9adc01"

    public const val OPERATION_NAME: String = "FindAllDiscoveryUsers"

    // DiscoveryUserFragment reaches ImageFragment through PhotoFragment, and it also spreads
    // LocationFragment. GraphQL needs every fragment that is spread, directly or indirectly, to be
    // defined in the same document, so all four definitions travel with the query text.
    public val OPERATION_DOCUMENT: String
      get() =
        "query FindAllDiscoveryUsers(${'$'}page: Int!, ${'$'}limit: Int!) { allDiscoveryUsers(page: ${'$'}page, limit: ${'$'}limit) { __typename ...DiscoveryUserFragment } }  fragment ImageFragment on Image { url width height }  fragment PhotoFragment on Photo { id userId thumbnail { __typename ...ImageFragment } original { __typename ...ImageFragment } likesCount }  fragment LocationFragment on Location { distance country city }  fragment DiscoveryUserFragment on DiscoveryUser { profilePhoto { __typename ...PhotoFragment } location { __typename ...LocationFragment } userId userInfoId displayName age profilePhotosCount children lastActiveAt occupation maritalStatus lookingForRelationship education followersCount online }"
  }

  /**
   * The list keeps the order in which the reply returns the entries.
   */
  public data class Data(
    public val allDiscoveryUsers: List<AllDiscoveryUser>,
  ) : Query.Data

  /**
   * Only __typename sits directly on this class. Every user field is read through
   * discoveryUserFragment.
   */
  public data class AllDiscoveryUser(
    public val __typename: String,
    public val discoveryUserFragment: DiscoveryUserFragment,
  )
}

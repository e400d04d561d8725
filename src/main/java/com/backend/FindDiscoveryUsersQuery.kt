/*
 * Describes one GraphQL query that fetches a page of discovery users while excluding given user
 * info ids. The constructor holds the variables, and serializeVariables writes them through the
 * variables adapter. document() sends the query text with every fragment it needs, and adapter()
 * parses the reply into Data, whose entries each hold __typename plus the DiscoveryUserFragment
 * fields. rootField anchors parsing to the generated selections under a "data" field of the Query
 * type.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.FindDiscoveryUsersQuery_ResponseAdapter
import com.backend.adapter.FindDiscoveryUsersQuery_VariablesAdapter
import com.backend.fragment.DiscoveryUserFragment
import com.backend.selections.FindDiscoveryUsersQuerySelections

/**
 * avoidUserInfoIds matches the [String!]! variable, so the list itself and each element must be
 * non-null; an empty list is still a valid value.
 */
public data class FindDiscoveryUsersQuery(
  public val limit: Int,
  public val page: Int,
  public val avoidUserInfoIds: List<String>,
) : Query<FindDiscoveryUsersQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Response JSON is read through the generated Data adapter, wrapped by obj() for object parsing.
   */
  override fun adapter(): Adapter<Data> = FindDiscoveryUsersQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = com.backend.type.Query.type
    )
    .selections(selections = FindDiscoveryUsersQuerySelections.__root)
    .build()
  }

  /**
   * Writes limit, page and avoidUserInfoIds under the names declared in OPERATION_DOCUMENT.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = FindDiscoveryUsersQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  public data class Data(
    public val discoveryUsers: List<DiscoveryUser>,
  ) : Query.Data

  /**
   * __typename is kept because the document selects it before spreading DiscoveryUserFragment.
   */
  public data class DiscoveryUser(
    public val __typename: String,
    public val discoveryUserFragment: DiscoveryUserFragment,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "085178ffac638c6a3f0eec2dd3ebd1bd2f90e8667dea3609252e2ffff711e589"

    public const val OPERATION_NAME: String = "FindDiscoveryUsers"

    /**
     * Four fragment definitions follow the query because they nest: DiscoveryUserFragment spreads
     * PhotoFragment and LocationFragment, and PhotoFragment spreads ImageFragment. Omitting any
     * one would leave a spread with no definition.
     */
    public val OPERATION_DOCUMENT: String = "query FindDiscoveryUsers(${'$'}limit: Int!, ${'$'}page: Int!, ${'$'}avoidUserInfoIds: [String!]!) { discoveryUsers(limit: ${'$'}limit, page: ${'$'}page, avoidUserInfoIds: ${'$'}avoidUserInfoIds) { __typename ...DiscoveryUserFragment } }  fragment ImageFragment on Image { url width height }  fragment PhotoFragment on Photo { id userId thumbnail { __typename ...ImageFragment } original { __typename ...ImageFragment } likesCount }  fragment LocationFragment on Location { distance country city }  fragment DiscoveryUserFragment on DiscoveryUser { profilePhoto { __typename ...PhotoFragment } location { __typename ...LocationFragment } userId userInfoId displayName age profilePhotosCount children lastActiveAt occupation maritalStatus lookingForRelationship education followersCount online }"
  }
}

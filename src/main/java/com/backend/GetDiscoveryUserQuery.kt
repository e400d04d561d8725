/*
 * Describes the GraphQL query that fetches one discovery user by userInfoId, in the shape the
 * Apollo runtime expects. The runtime takes the query's id, name and text from this class, calls
 * serializeVariables to write userInfoId, and parses the reply with adapter() into Data. In Data,
 * DiscoveryUser holds the typename next to the parsed DiscoveryUserFragment fields. rootField
 * gives the same selection set as a compiled field tree rooted at the Query type.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.GetDiscoveryUserQuery_ResponseAdapter
import com.backend.adapter.GetDiscoveryUserQuery_VariablesAdapter
import com.backend.fragment.DiscoveryUserFragment
import com.backend.selections.GetDiscoveryUserQuerySelections
import java.io.IOException

/**
 * Query DiscoveryUser
 */
data class GetDiscoveryUserQuery(
  val userInfoId: String
) : Query<GetDiscoveryUserQuery.Data> {
  /**
   * discoveryUser is a non-null property, so code that reads a parsed Data needs no null check for
   * the user.
   */
  data class Data(
    val discoveryUser: DiscoveryUser
  ) : Query.Data

  data class DiscoveryUser(
    val __typename: String,
    val discoveryUserFragment: DiscoveryUserFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "9064d1c231ee68a30e983ef25f8ea4b6b85e4bf386b447638f7ac5be3413b998"

    /**
     * The text holds the operation plus every fragment it reaches. DiscoveryUserFragment spreads
     * PhotoFragment and LocationFragment, and PhotoFragment spreads ImageFragment twice, so a new
     * spread anywhere needs its fragment definition added to this string as well.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetDiscoveryUser(\$userInfoId: String!) { discoveryUser(userInfoId: \$userInfoId) { __typename ...DiscoveryUserFragment } }  fragment ImageFragment on Image { url width height }  fragment PhotoFragment on Photo { id userId thumbnail { __typename ...ImageFragment } original { __typename ...ImageFragment } likesCount }  fragment LocationFragment on Location { distance country city }  fragment DiscoveryUserFragment on DiscoveryUser { profilePhoto { __typename ...PhotoFragment } location { __typename ...LocationFragment } userId userInfoId displayName age profilePhotosCount children lastActiveAt occupation maritalStatus lookingForRelationship education followersCount online }"

    const val OPERATION_NAME: String = "GetDiscoveryUser"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = GetDiscoveryUserQuery_ResponseAdapter.Data.obj()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Passes this instance to the variables adapter, which writes userInfoId into the JSON
    // variables object.
    GetDiscoveryUserQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type =
      com.backend.type.Query.type)
      .selections(GetDiscoveryUserQuerySelections.__root)
      .build()
}

/*
 * Describes the GetMyDiscoveryUser GraphQL query, which takes no arguments and returns the
 * discovery profile of the current user. adapter() reads the response into Data, whose
 * myDiscoveryUser keeps the typename and the DiscoveryUserFragment fields. rootField ties the
 * Query type to the selection tree that matches the document. Since the query has no state, equals
 * and hashCode treat every instance as the same request.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.GetMyDiscoveryUserQuery_ResponseAdapter
import com.backend.fragment.DiscoveryUserFragment
import com.backend.selections.GetMyDiscoveryUserQuerySelections

class GetMyDiscoveryUserQuery : Query<GetMyDiscoveryUserQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  /**
   * The class has no fields, so every instance describes one identical request and any two
   * instances compare equal.
   */
  override fun equals(other: Any?): Boolean = other != null && other is GetMyDiscoveryUserQuery

  /**
   * The hash comes from the class, so it is the same for all instances and stays consistent with
   * equals.
   */
  override fun hashCode(): Int = GetMyDiscoveryUserQuery::class.hashCode()

  /**
   * The body is empty because the query declares no variables, so nothing is written to the
   * writer.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}

  override fun adapter(): Adapter<Data> =
      GetMyDiscoveryUserQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = com.backend.type.Query.type
    ).selections(GetMyDiscoveryUserQuerySelections.__root).build()
  }

  data class Data(
    val myDiscoveryUser: MyDiscoveryUser,
  ) : Query.Data

  data class MyDiscoveryUser(
    val __typename: String,
    val discoveryUserFragment: DiscoveryUserFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "79d24ea556c4e64f737a614bb16e4cecc17fce8a189d45da456b3afdb369e1ea"

    const val OPERATION_NAME: String = "GetMyDiscoveryUser"

    /**
     * DiscoveryUserFragment spreads PhotoFragment and LocationFragment, and PhotoFragment in turn
     * spreads ImageFragment, so all four fragments must appear in the text. Each nested object
     * also asks for __typename next to its spread.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query GetMyDiscoveryUser { myDiscoveryUser { __typename ...DiscoveryUserFragment } }  fragment ImageFragment on Image { url width height }  fragment PhotoFragment on Photo { id userId thumbnail { __typename ...ImageFragment } original { __typename ...ImageFragment } likesCount }  fragment LocationFragment on Location { distance country city }  fragment DiscoveryUserFragment on DiscoveryUser { profilePhoto { __typename ...PhotoFragment } location { __typename ...LocationFragment } userId userInfoId displayName age profilePhotosCount children lastActiveAt occupation maritalStatus lookingForRelationship education followersCount online }"
  }
}

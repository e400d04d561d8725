package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.FindProfileVisitsQuery_ResponseAdapter
import com.backend.adapter.FindProfileVisitsQuery_VariablesAdapter
import com.backend.fragment.ProfileVisitFragment
import com.backend.selections.FindProfileVisitsQuerySelections

/**
 * Query for one page of profile visits. Its constructor order is limit then page, the reverse of
 * FindProfilePhotosQuery, so positional arguments are not interchangeable between the two.
 */
data class FindProfileVisitsQuery(
  val limit: Int,
  val page: Int,
) : Query<FindProfileVisitsQuery.Data> {
  override fun adapter(): Adapter<Data> = FindProfileVisitsQuery_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Root selections come from FindProfileVisitsQuerySelections and must cover every field the
   * nested fragments request, down to ImageFragment and LocationFragment.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.backend.type.Query.type
  ) 
  .selections(FindProfileVisitsQuerySelections.__root)
  .build()
  /**
   * Variables are written as limit then page, following the order declared in this document.
   */
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit =
      FindProfileVisitsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * Each visit carries __typename so ProfileVisitFragment can be applied to the returned object.
   */
  data class ProfileVisit(
    val __typename: String,
    val profileVisitFragment: ProfileVisitFragment,
  )

  /**
   * profileVisits is non-null, so an empty page arrives as an empty list rather than null.
   */
  data class Data(
    val profileVisits: List<ProfileVisit>,
  ) : Query.Data

  companion object {
    /**
     * Persisted-query identifier for this document; any edit to OPERATION_DOCUMENT, including its
     * fragments, needs a matching new identifier.
     */
    const val OPERATION_ID: String =
        "073e6822b75e6cdf5f9dd278c6ec69ebdcaed2bd691f075ff08cead2f226e9e1"

    /**
     * The minimized GraphQL document sent to the server.
     * The un-minimized version is:
     *
     * query FindProfileVisits($limit: Int!, $page: Int!) {
     *   profileVisits(limit: $limit, page: $page) {
     *     __typename
     *     ...ProfileVisitFragment
     *   }
     * }
     *
     * fragment ImageFragment on Image {
     *   url
     *   width
     *   height
     * }
     *
     * fragment PhotoFragment on Photo {
     *   id
     *   userId
     *   thumbnail {
     *     __typename
     *     ...ImageFragment
     *   }
     *   original {
     *     __typename
     *     ...ImageFragment
     *   }
     *   likesCount
     * }
     *
     * fragment LocationFragment on Location {
     *   distance
     *   country
     *   city
     * }
     *
     * fragment DiscoveryUserFragment on DiscoveryUser {
     *   profilePhoto {
     *     __typename
     *     ...PhotoFragment
     *   }
     *   location {
     *     __typename
     *     ...LocationFragment
     *   }
     *   userId
     *   userInfoId
     *   displayName
     *   age
     *   profilePhotosCount
     *   children
     *   lastActiveAt
     *   occupation
     *   maritalStatus
     *   lookingForRelationship
     *   education
     *   followersCount
     *   online
     * }
     *
     * fragment ProfileVisitFragment on ProfileVisit {
     *   id
     *   lastVisitAt
     *   discoveryUser {
     *     __typename
     *     ...DiscoveryUserFragment
     *   }
     * }
     */
    val OPERATION_DOCUMENT: String =
        "query FindProfileVisits(\$limit: Int!, \$page: Int!) { profileVisits(limit: \$limit, page: \$page) { __typename ...ProfileVisitFragment } }  fragment ImageFragment on Image { url width height }  fragment PhotoFragment on Photo { id userId thumbnail { __typename ...ImageFragment } original { __typename ...ImageFragment } likesCount }  fragment LocationFragment on Location { distance country city }  fragment DiscoveryUserFragment on DiscoveryUser { profilePhoto { __typename ...PhotoFragment } location { __typename ...LocationFragment } userId userInfoId displayName age profilePhotosCount children lastActiveAt occupation maritalStatus lookingForRelationship education followersCount online }  fragment ProfileVisitFragment on ProfileVisit { id lastVisitAt discoveryUser { __typename ...DiscoveryUserFragment } }"

    /**
     * Operation name sent with the request and matched against the name declared in the document.
     */
    const val OPERATION_NAME: String = "FindProfileVisits"
  }
}

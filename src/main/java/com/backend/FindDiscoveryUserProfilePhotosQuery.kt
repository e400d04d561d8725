/*
 * Describes one GraphQL query that fetches a page of a user's profile photos. The constructor
 * holds the variables, and serializeVariables writes them as JSON through the variables adapter.
 * document() supplies the query text, and adapter() reads the response into Data, a list of
 * entries that each hold __typename plus the PhotoFragment fields. rootField ties parsing to the
 * generated selections under a "data" field of the Query type.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.FindDiscoveryUserProfilePhotosQuery_ResponseAdapter
import com.backend.adapter.FindDiscoveryUserProfilePhotosQuery_VariablesAdapter
import com.backend.fragment.PhotoFragment
import com.backend.selections.FindDiscoveryUserProfilePhotosQuerySelections

/**
 * Each property maps to one non-null variable in OPERATION_DOCUMENT: $userInfoId, $page and
 * $limit.
 */
public data class FindDiscoveryUserProfilePhotosQuery(
  public val userInfoId: String,
  public val page: Int,
  public val limit: Int,
) : Query<FindDiscoveryUserProfilePhotosQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Response JSON is read through the generated Data adapter, wrapped by obj() for object parsing.
   */
  override fun adapter(): Adapter<Data> = FindDiscoveryUserProfilePhotosQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = com.backend.type.Query.type
    )
    .selections(selections = FindDiscoveryUserProfilePhotosQuerySelections.__root)
    .build()
  }

  /**
   * Writes the three constructor values under the variable names declared in OPERATION_DOCUMENT.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = FindDiscoveryUserProfilePhotosQuery_VariablesAdapter.toJson(writer, customScalarAdapters,
      this)

  public data class Data(
    public val discoveryUserProfilePhotos: List<DiscoveryUserProfilePhoto>,
  ) : Query.Data

  /**
   * __typename sits beside the fragment because the document selects it before spreading
   * PhotoFragment.
   */
  public data class DiscoveryUserProfilePhoto(
    public val __typename: String,
    public val photoFragment: PhotoFragment,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "865a7e06d5a080a8becf24ac93e2509378c03b2364ce02943957fad412b51759"

    public const val OPERATION_NAME: String = "FindDiscoveryUserProfilePhotos"

    /**
     * The text carries both fragment definitions, since PhotoFragment spreads ImageFragment for
     * thumbnail and original; dropping either would leave a spread with no definition.
     */
    public val OPERATION_DOCUMENT: String = "query FindDiscoveryUserProfilePhotos(${'$'}userInfoId: String!, ${'$'}page: Int!, ${'$'}limit: Int!) { discoveryUserProfilePhotos(userInfoId: ${'$'}userInfoId, page: ${'$'}page, limit: ${'$'}limit) { __typename ...PhotoFragment } }  fragment ImageFragment on Image { url width height }  fragment PhotoFragment on Photo { id userId thumbnail { __typename ...ImageFragment } original { __typename ...ImageFragment } likesCount }"
  }
}

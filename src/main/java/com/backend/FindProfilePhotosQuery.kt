/*
 * Describes a paged GraphQL query for profile photos to the Apollo runtime. The page and limit
 * values are written out as query variables, and the response adapter parses the reply into Data,
 * a list of ProfilePhoto items. rootField ties the selections to the schema's Query type so the
 * runtime can read the reply field by field. The document, id and name all come from constants in
 * the companion object.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.FindProfilePhotosQuery_ResponseAdapter
import com.backend.adapter.FindProfilePhotosQuery_VariablesAdapter
import com.backend.fragment.PhotoFragment
import com.backend.selections.FindProfilePhotosQuerySelections

data class FindProfilePhotosQuery(
  val page: Int,
  val limit: Int,
) : Query<FindProfilePhotosQuery.Data> {
  /**
   * obj() wraps the response adapter so that it reads a JSON object into Data.
   */
  override fun adapter(): Adapter<Data> = FindProfilePhotosQuery_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.backend.type.Query.type
  ) 
  .selections(FindProfilePhotosQuerySelections.__root)
  .build()
  /**
   * Writes page and limit for the $page and $limit variables, which the document declares as
   * non-null Int.
   */
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit =
      FindProfilePhotosQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * Keeps __typename beside the fragment data, because the document selects __typename just before
   * ...PhotoFragment.
   */
  data class ProfilePhoto(
    val __typename: String,
    val photoFragment: PhotoFragment,
  )

  data class Data(
    val profilePhotos: List<ProfilePhoto>,
  ) : Query.Data

  companion object {
    /**
     * id() returns this fixed string, which is kept apart from the document text.
     */
    const val OPERATION_ID: String =
        "66dfd779b6acdd5eb420ab4d208b852475af2ac04607c0e0a4bbe89e6ba9d318"

    /**
     * The minimized GraphQL document sent to the server.
     * The un-minimized version is:
     *
     * query FindProfilePhotos($page: Int!, $limit: Int!) {
     *   profilePhotos(page: $page, limit: $limit) {
     *     __typename
     *     ...PhotoFragment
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
     */
    val OPERATION_DOCUMENT: String =
        "query FindProfilePhotos(\$page: Int!, \$limit: Int!) { profilePhotos(page: \$page, limit: \$limit) { __typename ...PhotoFragment } }  fragment ImageFragment on Image { url width height }  fragment PhotoFragment on Photo { id userId thumbnail { __typename ...ImageFragment } original { __typename ...ImageFragment } likesCount }"

    /**
     * Matches the operation name in the document's query line.
     */
    const val OPERATION_NAME: String = "FindProfilePhotos"
  }
}

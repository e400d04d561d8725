/*
 * Defines the Apollo query that fetches one video by id, with the video's fields taken from
 * VideoFragment. Variables go out through serializeVariables(), the reply is read into Data
 * through adapter(), and rootField() gives the selection tree under the root "data" field.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.GetVideoQuery_ResponseAdapter
import com.backend.adapter.GetVideoQuery_VariablesAdapter
import com.backend.fragment.VideoFragment
import com.backend.selections.GetVideoQuerySelections

data class GetVideoQuery(
  val id: String
) : Query<GetVideoQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = GetVideoQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = GetVideoQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data",
      com.backend.type.Query.type).selections(GetVideoQuerySelections.__root).build()

  data class Data(
    val video: Video
  ) : Query.Data

  /**
   * Holds the __typename next to the fragment data, matching the query text, which selects
   * __typename before spreading the fragment.
   */
  data class Video(
    val __typename: String,
    val videoFragment: VideoFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "f6c5d35a24a176c03ff5b3dce2cb24dae99981ceedaadeb246495e27ccf68e65"

    /**
     * The fragment definition follows the query in the same text because the query spreads
     * ...VideoFragment, and the document must contain that definition for the spread to resolve.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetVideo(${'$'}id: String!) { video(id: ${'$'}id) { __typename ...VideoFragment } }  fragment VideoFragment on Video { id width height name url }"

    const val OPERATION_NAME: String = "GetVideo"
  }
}

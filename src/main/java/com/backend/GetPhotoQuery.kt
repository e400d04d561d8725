/*
 * Describes the GetPhoto GraphQL operation, which fetches one photo by string id. The id is the
 * single variable and is written by the variables adapter. The response adapter parses JSON into
 * Data, whose photo keeps its __typename beside a PhotoFragment, and rootField exposes the same
 * selections as a tree on the Query type.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.GetPhotoQuery_ResponseAdapter
import com.backend.adapter.GetPhotoQuery_VariablesAdapter
import com.backend.fragment.PhotoFragment
import com.backend.selections.GetPhotoQuerySelections

/**
 * As a data class, two queries with equal id compare equal and hash alike.
 */
data class GetPhotoQuery(
  val id: String,
) : Query<GetPhotoQuery.Data> {
  override fun adapter(): Adapter<Data> = GetPhotoQuery_ResponseAdapter.Data.obj()
  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data"
    ,
    type = com.backend.type.Query.type
  ).selections(GetPhotoQuerySelections.__root).build()


  /**
   * Same literal as OPERATION_ID, so the two must be edited together or they will disagree.
   */
  override fun id(): String = "dc6582fe5cc9d0e8e15a0949603d24f292815c7248ae0b24f99b7c368226809e"
  override fun name(): String = "GetPhoto"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetPhotoQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data(
    val photo: Photo,
  ) : Query.Data

  data class Photo(
    val __typename: String,
    val photoFragment: PhotoFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "dc6582fe5cc9d0e8e15a0949603d24f292815c7248ae0b24f99b7c368226809e"

    /**
     * The dollar signs are escaped so Kotlin keeps $id literal, and the fragment definitions
     * follow the query because it spreads PhotoFragment, which in turn spreads ImageFragment.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query GetPhoto(\$id: String!) { photo(id: \$id) { __typename ...PhotoFragment } }  fragment ImageFragment on Image { url width height }  fragment PhotoFragment on Photo { id userId thumbnail { __typename ...ImageFragment } original { __typename ...ImageFragment } likesCount }"

    const val OPERATION_NAME: String = "GetPhoto"
  }
}

/*
 * Likes a feed post by sending feedPostId as the only variable, which the variables adapter writes
 * into the request. The reply is decoded into Data, whose CreateFeedPostLike carries the typename
 * and the fields of LikeFragment. The document carries the LikeFragment definition after the
 * mutation, so the server can resolve the ...LikeFragment spread. rootField anchors the selections
 * at the Mutation type.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.CreateFeedPostLikeMutation_ResponseAdapter
import com.backend.adapter.CreateFeedPostLikeMutation_VariablesAdapter
import com.backend.fragment.LikeFragment
import com.backend.selections.CreateFeedPostLikeMutationSelections

/**
 * As a data class, equality and hashCode come from feedPostId, so two mutations for the same post
 * compare equal.
 */
data class CreateFeedPostLikeMutation(
  val feedPostId: String,
) : Mutation<CreateFeedPostLikeMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = CreateFeedPostLikeMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = CreateFeedPostLikeMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.backend.type.Mutation.type
  ).selections(CreateFeedPostLikeMutationSelections.__root).build()

  data class Data(
    val createFeedPostLike: CreateFeedPostLike,
  ) : Mutation.Data

  /**
   * __typename is selected next to the fragment spread, and likeFragment holds the id that
   * LikeFragment selects.
   */
  data class CreateFeedPostLike(
    val __typename: String,
    val likeFragment: LikeFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "f701abf47cc7622226c63b59349a3ffa3f5f095e6fcf02d84d7ebec173c6c4a7"

    const val OPERATION_NAME: String = "CreateFeedPostLike"

    /**
     * ${'$'} yields a literal dollar sign inside the Kotlin string, so the server sees $feedPostId
     * as the variable reference.
     */
    val OPERATION_DOCUMENT: String =
        "mutation CreateFeedPostLike(${'$'}feedPostId: String!) { createFeedPostLike(feedPostId: ${'$'}feedPostId) { __typename ...LikeFragment } }  fragment LikeFragment on Like { id }"
  }
}

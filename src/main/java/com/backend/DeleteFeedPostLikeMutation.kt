/*
 * Builds a GraphQL mutation that removes a like from one feed post, given its id, and reads back a
 * single Boolean. The client takes id, document and name from this object, writes feedPostId
 * through the variables adapter, and parses the reply with adapter() into Data.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.DeleteFeedPostLikeMutation_ResponseAdapter
import com.backend.adapter.DeleteFeedPostLikeMutation_VariablesAdapter
import com.backend.selections.DeleteFeedPostLikeMutationSelections

data class DeleteFeedPostLikeMutation(
  val feedPostId: String
) : Mutation<DeleteFeedPostLikeMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      DeleteFeedPostLikeMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = DeleteFeedPostLikeMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.backend.type.Mutation.type
  ).selections(DeleteFeedPostLikeMutationSelections.__root).build()

  /**
   * deleteFeedPostLike is a scalar field with no sub-selection, so Data holds the Boolean
   * directly, with no nested class or fragment.
   */
  data class Data(
    val deleteFeedPostLike: Boolean
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String = "abfdea84cff73219e852c477c6ee367fec1ec34756242181113823785574bb83"

    /**
     * The document defines no fragments because the selected field is a scalar.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation DeleteFeedPostLike(\$feedPostId: String!) { deleteFeedPostLike(feedPostId: \$feedPostId) }"

    const val OPERATION_NAME: String = "DeleteFeedPostLike"
  }
}

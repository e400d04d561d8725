/*
 * Defines a GraphQL mutation that uploads a photo into a conversation with a timestamp and reads
 * back the created message in the MessageFragment shape. The runtime writes the three constructor
 * values through serializeVariables. It identifies the operation by document() or id(), decodes
 * the reply through adapter() into Data, and gets the same selection tree, rooted at the Mutation
 * type, from rootField().
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Upload
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.CreatePhotoMessageMutation_ResponseAdapter
import com.backend.adapter.CreatePhotoMessageMutation_VariablesAdapter
import com.backend.fragment.MessageFragment
import com.backend.selections.CreatePhotoMessageMutationSelections
import org.joda.time.DateTime

data class CreatePhotoMessageMutation(
  val conversationId: String,
  val timestamp: DateTime,
  val imageFile: Upload
) : Mutation<CreatePhotoMessageMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    // Delegates to the generated variables adapter, so the DateTime and Upload encoding and the
    // field names match the $conversationId, $timestamp and $imageFile declarations in the
    // document.
    CreatePhotoMessageMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = CreatePhotoMessageMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.backend.type.Mutation.type
   
  ).selections(CreatePhotoMessageMutationSelections.__root).build()

  /**
   * The document selects __typename explicitly before spreading MessageFragment, so it is kept
   * here beside the fragment data.
   */
  data class CreatePhotoMessage(
    val __typename: String,
    val messageFragment: MessageFragment
  )

  data class Data(
    val createPhotoMessage: CreatePhotoMessage
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "5846fb5fb4502fcd283536d9eafcb66ff26255acbbe52adbfa8463ff8f2da168"

    /**
     * The text has to carry every fragment reachable from MessageFragment: PhotoFragment,
     * VideoFragment and the ImageFragment that PhotoFragment spreads. Dropping one leaves a spread
     * undefined.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation CreatePhotoMessage(\$conversationId: String!, \$timestamp: DateTime!, \$imageFile: Upload!) { createPhotoMessage(conversationId: \$conversationId, imageFile: \$imageFile, timestamp: \$timestamp) { __typename ...MessageFragment } }  fragment ImageFragment on Image { url width height }  fragment PhotoFragment on Photo { id userId thumbnail { __typename ...ImageFragment } original { __typename ...ImageFragment } likesCount }  fragment VideoFragment on Video { id width height name url }  fragment MessageFragment on Message { id conversationId body photo { __typename ...PhotoFragment } type userId video { __typename ...VideoFragment } createdAt updatedAt }"

    const val OPERATION_NAME: String = "CreatePhotoMessage"
  }
}

/*
 * Builds one GraphQL mutation that uploads an image and a video for a conversation at a given time
 * and returns the created message. The Apollo client reads id, document and name from this object,
 * writes the variables through serializeVariables, and parses the reply with adapter() into Data,
 * which wraps the message as a MessageFragment.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Upload
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.CreateVideoMessageMutation_ResponseAdapter
import com.backend.adapter.CreateVideoMessageMutation_VariablesAdapter
import com.backend.fragment.MessageFragment
import com.backend.selections.CreateVideoMessageMutationSelections
import org.joda.time.DateTime

/**
 * Each property fills the $-variable of the same name in OPERATION_DOCUMENT, so renaming one means
 * changing the document and the variables adapter together.
 */
data class CreateVideoMessageMutation(
  val conversationId: String,
  val imageFile: Upload,
  val videoFile: Upload,
  val timestamp: DateTime
) : Mutation<CreateVideoMessageMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Both Upload values are files, which Apollo sends as multipart parts rather than inline JSON.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      CreateVideoMessageMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = CreateVideoMessageMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.backend.type.Mutation.type
  ).selections(CreateVideoMessageMutationSelections.__root).build()

  data class Data(
    val createVideoMessage: CreateVideoMessage
  ) : Mutation.Data

  /**
   * __typename is selected next to the fragment spread, so both come from the same response
   * object.
   */
  data class CreateVideoMessage(
    val __typename: String,
    val messageFragment: MessageFragment
  )

  companion object {
    const val OPERATION_ID: String = "9c510f95ad8d7c2aa36706e1a2f5fe6be750856dc4269852be68d790fc3e4ccc"

    /**
     * The string also defines every fragment that MessageFragment reaches (Image, Photo, Video).
     * GraphQL rejects a document with an undefined or unused fragment, so changing a spread means
     * editing these definitions too.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation CreateVideoMessage(\$conversationId: String!, \$imageFile: Upload!, \$videoFile: Upload!, \$timestamp: DateTime!) { createVideoMessage(conversationId: \$conversationId, imageFile: \$imageFile, videoFile: \$videoFile, timestamp: \$timestamp) { __typename ...MessageFragment } }  fragment ImageFragment on Image { url width height }  fragment PhotoFragment on Photo { id userId thumbnail { __typename ...ImageFragment } original { __typename ...ImageFragment } likesCount }  fragment VideoFragment on Video { id width height name url }  fragment MessageFragment on Message { id conversationId body photo { __typename ...PhotoFragment } type userId video { __typename ...VideoFragment } createdAt updatedAt }"

    const val OPERATION_NAME: String = "CreateVideoMessage"
  }
}

/*
 * Describes the GraphQL mutation that posts a text message into a conversation for the Apollo
 * runtime. An instance holds the three variables: conversationId, body and a Joda DateTime
 * timestamp. The runtime takes id, document and name for the request and writes the variables
 * through serializeVariables. It then decodes the reply with adapter and rootField into Data,
 * whose createTextMessage carries the fields of MessageFragment.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.CreateTextMessageMutation_ResponseAdapter
import com.backend.adapter.CreateTextMessageMutation_VariablesAdapter
import com.backend.fragment.MessageFragment
import com.backend.selections.CreateTextMessageMutationSelections
import java.io.IOException
import org.joda.time.DateTime

/**
 * All three properties feed equals and hashCode, so two messages with identical text but different
 * timestamps are distinct requests.
 */
data class CreateTextMessageMutation(
  val conversationId: String,
  val body: String,
  val timestamp: DateTime
) : Mutation<CreateTextMessageMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit {
    // customScalarAdapters is passed through because timestamp maps to the schema's DateTime
    // scalar rather than a built-in type.
    CreateTextMessageMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() makes the Data adapter read the response as a JSON object.
   */
  override fun adapter(): Adapter<Data> = CreateTextMessageMutation_ResponseAdapter.Data.obj()

  /**
   * The root field is "data" of the Mutation type, with the selections used to traverse the
   * response.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.backend.type.Mutation.type
  )
    .selections(CreateTextMessageMutationSelections.__root)
    .build()

  /**
   * This object describes the operation and is shared among all [CreateTextMessageMutation]
   * instances of the same operation.
   */
  companion object {
    /**
     * The Apollo Stack "id": a hash of the operation source
     */
    const val OPERATION_ID: String =
        "d79a534533be72b307cbd865647452fd8ba4ecf4e036903b851066d7d02ff28e"

    // The text appends MessageFragment and the Photo, Image and Video fragments it depends on.
    // ${'$'} keeps the variable markers literal instead of Kotlin templates.
    val OPERATION_DOCUMENT: String
      get() = "mutation CreateTextMessage(${'$'}conversationId: String!, ${'$'}body: String!, ${'$'}timestamp: DateTime!) { createTextMessage(conversationId: ${'$'}conversationId, body: ${'$'}body, timestamp: ${'$'}timestamp) { __typename ...MessageFragment } }  fragment ImageFragment on Image { url width height }  fragment PhotoFragment on Photo { id userId thumbnail { __typename ...ImageFragment } original { __typename ...ImageFragment } likesCount }  fragment VideoFragment on Video { id width height name url }  fragment MessageFragment on Message { id conversationId body photo { __typename ...PhotoFragment } type userId video { __typename ...VideoFragment } createdAt updatedAt }"

    /**
     * Operation name sent to the server.
     */
    const val OPERATION_NAME: String = "CreateTextMessage"
  }

  /**
   * __typename is selected beside the MessageFragment spread, and the message fields stay nested
   * in messageFragment.
   */
  data class CreateTextMessage(
    val __typename: String,
    val messageFragment: MessageFragment
  )

  data class Data(
    val createTextMessage: CreateTextMessage
  ) : Mutation.Data
}

/*
 * Describes the GraphQL mutation that marks the conversation named by conversationId as read and
 * returns the conversation afterwards. The runtime serializes the one variable through the
 * variables adapter and sends the document text or its id. It parses the reply via adapter() into
 * Data.conversationRead, which holds __typename and the ConversationFragment fields. The document
 * and selections match ClearConversationMutation except for the root field name.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.ConversationReadMutation_ResponseAdapter
import com.backend.adapter.ConversationReadMutation_VariablesAdapter
import com.backend.fragment.ConversationFragment
import com.backend.selections.ConversationReadMutationSelections

data class ConversationReadMutation(
  val conversationId: String
) : Mutation<ConversationReadMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes conversationId under the $conversationId name, which the document requires to be
    // non-null.
    ConversationReadMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() makes the Data adapter consume the surrounding JSON object and not only its fields.
   */
  override fun adapter(): Adapter<Data> = ConversationReadMutation_ResponseAdapter.Data.obj()

  /**
   * The root named "data" is typed as the schema's Mutation, and its compiled selections let the
   * runtime traverse the reply without the document text.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.backend.type.Mutation.type
  ).
  selections(ConversationReadMutationSelections.__root).
  build()

  data class Data(
    val conversationRead: ConversationRead
  ) : Mutation.Data

  /**
   * Both values come from one JSON object: __typename is read directly, and conversationFragment
   * is read through the fragment's spread.
   */
  data class ConversationRead(
    val __typename: String,
    val conversationFragment: ConversationFragment
  )

  companion object {
    /**
     * Returned by id() as the key for this operation text, so it must change whenever
     * OPERATION_DOCUMENT changes.
     */
    const val OPERATION_ID: String =
        "afa0957e540a9dc5fb687a285b53bf31b0047353328d4842f7c27d99f66ff475"

    const val OPERATION_NAME: String = "ConversationRead"

    /**
     * Defines every fragment reachable from ConversationFragment. ${'$'} keeps $conversationId as
     * a literal GraphQL variable.
     */
    val OPERATION_DOCUMENT: String =
        "mutation ConversationRead(${'$'}conversationId: String!) { conversationRead(conversationId: ${'$'}conversationId) { __typename ...ConversationFragment } }  fragment ImageFragment on Image { url width height }  fragment PhotoFragment on Photo { id userId thumbnail { __typename ...ImageFragment } original { __typename ...ImageFragment } likesCount }  fragment LocationFragment on Location { distance country city }  fragment DiscoveryUserFragment on DiscoveryUser { profilePhoto { __typename ...PhotoFragment } location { __typename ...LocationFragment } userId userInfoId displayName age profilePhotosCount children lastActiveAt occupation maritalStatus lookingForRelationship education followersCount online }  fragment VideoFragment on Video { id width height name url }  fragment MessageFragment on Message { id conversationId body photo { __typename ...PhotoFragment } type userId video { __typename ...VideoFragment } createdAt updatedAt }  fragment ConversationFragment on Conversation { id portalId partner { __typename ...DiscoveryUserFragment } lastMessage { __typename ...MessageFragment } unreadMessagesCount favorite blocked lastMessageCreatedAt createdAt updatedAt }"
  }
}

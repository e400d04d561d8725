/*
 * Describes one GraphQL mutation that clears the conversation named by conversationId and returns
 * that conversation's current state. The Apollo runtime calls serializeVariables to write the
 * variable, sends the text from document() or the key from id(), and decodes the reply through
 * adapter() into Data. clearConversation carries __typename plus every field of
 * ConversationFragment. rootField() exposes the same selection tree as compiled fields under a
 * root named "data".
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.ClearConversationMutation_ResponseAdapter
import com.backend.adapter.ClearConversationMutation_VariablesAdapter
import com.backend.fragment.ConversationFragment
import com.backend.selections.ClearConversationMutationSelections

data class ClearConversationMutation(
  val conversationId: String
) : Mutation<ClearConversationMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The adapter writes this instance's conversationId as $conversationId, which the document
    // declares as a non-null String!.
    ClearConversationMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the field-by-field Data adapter so that it reads and writes the enclosing JSON
   * object.
   */
  override fun adapter(): Adapter<Data> = ClearConversationMutation_ResponseAdapter.Data.obj()

  /**
   * Typed as the schema's Mutation root, so the runtime can walk the response field by field
   * without parsing the document text.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.backend.type.Mutation.type
  ).
  selections(ClearConversationMutationSelections.__root).
  build()

  data class Data(
    val clearConversation: ClearConversation
  ) : Mutation.Data

  /**
   * __typename is requested next to the fragment spread, and conversationFragment is read from the
   * same JSON object as it.
   */
  data class ClearConversation(
    val __typename: String,
    val conversationFragment: ConversationFragment
  )

  companion object {
    /**
     * Returned by id(), so it identifies this exact operation text to a server that accepts
     * operations by key.
     */
    const val OPERATION_ID: String =
        "1aa667cdaa2632491c35ecddc44aec523aa7a216e07850ca679f6250c44cbb42"

    const val OPERATION_NAME: String = "ClearConversation"

    /**
     * ${'$'} inserts a literal dollar sign, so $conversationId stays GraphQL syntax rather than a
     * Kotlin template. Each fragment reached from ConversationFragment, directly or through nested
     * spreads, is defined here because a request must define every fragment it spreads.
     */
    val OPERATION_DOCUMENT: String =
        "mutation ClearConversation(${'$'}conversationId: String!) { clearConversation(conversationId: ${'$'}conversationId) { __typename ...ConversationFragment } }  fragment ImageFragment on Image { url width height }  fragment PhotoFragment on Photo { id userId thumbnail { __typename ...ImageFragment } original { __typename ...ImageFragment } likesCount }  fragment LocationFragment on Location { distance country city }  fragment DiscoveryUserFragment on DiscoveryUser { profilePhoto { __typename ...PhotoFragment } location { __typename ...LocationFragment } userId userInfoId displayName age profilePhotosCount children lastActiveAt occupation maritalStatus lookingForRelationship education followersCount online }  fragment VideoFragment on Video { id width height name url }  fragment MessageFragment on Message { id conversationId body photo { __typename ...PhotoFragment } type userId video { __typename ...VideoFragment } createdAt updatedAt }  fragment ConversationFragment on Conversation { id portalId partner { __typename ...DiscoveryUserFragment } lastMessage { __typename ...MessageFragment } unreadMessagesCount favorite blocked lastMessageCreatedAt createdAt updatedAt }"
  }
}

/*
 * Opens a conversation with a target user. The single required variable, targetUserInfoId, goes
 * out through the variables adapter. The reply is read into Data, whose CreateConversation pairs
 * the returned __typename with a ConversationFragment. id(), name() and document() return
 * companion constants, and rootField() supplies the selection tree used to interpret the response.
 * Because the mutation is a data class, two instances with the same targetUserInfoId compare
 * equal.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.CreateConversationMutation_ResponseAdapter
import com.backend.adapter.CreateConversationMutation_VariablesAdapter
import com.backend.fragment.ConversationFragment
import com.backend.selections.CreateConversationMutationSelections

data class CreateConversationMutation(
  val targetUserInfoId: String,
) : Mutation<CreateConversationMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = CreateConversationMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> =
      CreateConversationMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.backend.type.Mutation.type
  ).selections(CreateConversationMutationSelections.__root).build()

  data class Data(
    val createConversation: CreateConversation,
  ) : Mutation.Data

  /**
   * Mirrors the selection { __typename ...ConversationFragment }. The fragment's fields arrive in
   * the same JSON object as __typename. Adding fields to the fragment therefore changes
   * ConversationFragment, not this class.
   */
  data class CreateConversation(
    val __typename: String,
    val conversationFragment: ConversationFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "fd6cc5cdfeff3b0f53c82cf2f7e3e5aa4b777dd2a08bcb53dbb2e785ec355057"

    const val OPERATION_NAME: String = "CreateConversation"

    /**
     * The document carries every fragment that ConversationFragment reaches, directly or through
     * nested spreads: DiscoveryUser, Message, Photo, Image, Location and Video. GraphQL rejects a
     * document that spreads a fragment it does not define. Editing any of these fragments means
     * keeping this string and the selections object in step.
     */
    val OPERATION_DOCUMENT: String =
        "mutation CreateConversation(${'$'}targetUserInfoId: String!) { createConversation(targetUserInfoId: ${'$'}targetUserInfoId) { __typename ...ConversationFragment } }  fragment ImageFragment on Image { url width height }  fragment PhotoFragment on Photo { id userId thumbnail { __typename ...ImageFragment } original { __typename ...ImageFragment } likesCount }  fragment LocationFragment on Location { distance country city }  fragment DiscoveryUserFragment on DiscoveryUser { profilePhoto { __typename ...PhotoFragment } location { __typename ...LocationFragment } userId userInfoId displayName age profilePhotosCount children lastActiveAt occupation maritalStatus lookingForRelationship education followersCount online }  fragment VideoFragment on Video { id width height name url }  fragment MessageFragment on Message { id conversationId body photo { __typename ...PhotoFragment } type userId video { __typename ...VideoFragment } createdAt updatedAt }  fragment ConversationFragment on Conversation { id portalId partner { __typename ...DiscoveryUserFragment } lastMessage { __typename ...MessageFragment } unreadMessagesCount favorite blocked lastMessageCreatedAt createdAt updatedAt }"
  }
}

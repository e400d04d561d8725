/*
 * Builds a GraphQL mutation that deletes one conversation by id and reads back that conversation's
 * full state. The client takes id, document and name from this object and writes conversationId
 * through the variables adapter. It then parses the reply with adapter() into Data, whose
 * DeleteConversation holds the result as a ConversationFragment.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.DeleteConversationMutation_ResponseAdapter
import com.backend.adapter.DeleteConversationMutation_VariablesAdapter
import com.backend.fragment.ConversationFragment
import com.backend.selections.DeleteConversationMutationSelections

/**
 * As a data class, two instances with the same conversationId are equal.
 */
data class DeleteConversationMutation(
  val conversationId: String
) : Mutation<DeleteConversationMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      DeleteConversationMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = DeleteConversationMutation_ResponseAdapter.Data.obj()

  /**
   * Gives the Apollo runtime the compiled selection tree under a root field named data, typed as
   * the schema's Mutation. The tree must match the document, or field-walking code such as the
   * normalized cache sees different fields than the parser.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.backend.type.Mutation.type
  ).selections(DeleteConversationMutationSelections.__root).build()

  data class Data(
    val deleteConversation: DeleteConversation
  ) : Mutation.Data

  /**
   * The payload is the whole Conversation object, not just an acknowledgement.
   */
  data class DeleteConversation(
    val __typename: String,
    val conversationFragment: ConversationFragment
  )

  companion object {
    const val OPERATION_ID: String = "6fa292c21b540cf640b532f9bcba48177e9f313e9a3ec45b15a31d51cdf89b0b"

    /**
     * ConversationFragment pulls in DiscoveryUserFragment and MessageFragment, and they in turn
     * pull in Location, Photo, Image and Video. So all seven fragment definitions must stay in
     * this one string. GraphQL rejects a missing or unused fragment, so edits to any spread must
     * keep this list in step.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation DeleteConversation(\$conversationId: String!) { deleteConversation(conversationId: \$conversationId) { __typename ...ConversationFragment } }  fragment ImageFragment on Image { url width height }  fragment PhotoFragment on Photo { id userId thumbnail { __typename ...ImageFragment } original { __typename ...ImageFragment } likesCount }  fragment LocationFragment on Location { distance country city }  fragment DiscoveryUserFragment on DiscoveryUser { profilePhoto { __typename ...PhotoFragment } location { __typename ...LocationFragment } userId userInfoId displayName age profilePhotosCount children lastActiveAt occupation maritalStatus lookingForRelationship education followersCount online }  fragment VideoFragment on Video { id width height name url }  fragment MessageFragment on Message { id conversationId body photo { __typename ...PhotoFragment } type userId video { __typename ...VideoFragment } createdAt updatedAt }  fragment ConversationFragment on Conversation { id portalId partner { __typename ...DiscoveryUserFragment } lastMessage { __typename ...MessageFragment } unreadMessagesCount favorite blocked lastMessageCreatedAt createdAt updatedAt }"

    const val OPERATION_NAME: String = "DeleteConversation"
  }
}

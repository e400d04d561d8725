/*
 * Describes a GraphQL mutation that sets or clears the favorite flag on one conversation. The
 * variables adapter writes conversationId and isFavorite, the document text is sent, and the
 * response adapter reads the reply into Data, whose single field wraps the updated conversation as
 * a ConversationFragment. rootField ties the reply to the schema's Mutation type through the root
 * selections, so the document, selections and adapters must describe the same fields.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.SetConversationFavoriteMutation_ResponseAdapter
import com.backend.adapter.SetConversationFavoriteMutation_VariablesAdapter
import com.backend.fragment.ConversationFragment
import com.backend.selections.SetConversationFavoriteMutationSelections
import java.io.IOException

/**
 * Both properties are non-null, matching the String! and Boolean! variables declared in the
 * document.
 */
data class SetConversationFavoriteMutation(
  val conversationId: String,
  val isFavorite: Boolean,
) : Mutation<SetConversationFavoriteMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Passes this whole instance, so the adapter can write both variables; an IOException from the
    // writer reaches the caller.
    SetConversationFavoriteMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = SetConversationFavoriteMutation_ResponseAdapter.Data.obj()

  /**
   * Builds a new field on each call, named data and typed as the schema's Mutation, carrying the
   * selections used to read the reply.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(
      name = "data",
      type = com.backend.type.Mutation.type
    )
    .selections(SetConversationFavoriteMutationSelections.__root)
    .build()

  data class Data(
    val setConversationFavorite: SetConversationFavorite,
  ) : Mutation.Data

  /**
   * __typename sits beside the fragment because the document selects __typename before spreading
   * ConversationFragment.
   */
  data class SetConversationFavorite(
    val __typename: String,
    val conversationFragment: ConversationFragment,
  )

  companion object {
    const val OPERATION_ID: String = "0881f21bcd2322d031c4d642ef7701fb541f169e72f09eafcbf80ddcfcf12042"

    /**
     * ${'$'} keeps the GraphQL dollar signs literal inside the Kotlin string; the text appends
     * every fragment ConversationFragment reaches, down to images, videos and locations.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation SetConversationFavorite(${'$'}conversationId: String!, ${'$'}isFavorite: Boolean!) { setConversationFavorite(conversationId: ${'$'}conversationId, isFavorite: ${'$'}isFavorite) { __typename ...ConversationFragment } }  fragment ImageFragment on Image { url width height }  fragment PhotoFragment on Photo { id userId thumbnail { __typename ...ImageFragment } original { __typename ...ImageFragment } likesCount }  fragment LocationFragment on Location { distance country city }  fragment DiscoveryUserFragment on DiscoveryUser { profilePhoto { __typename ...PhotoFragment } location { __typename ...LocationFragment } userId userInfoId displayName age profilePhotosCount children lastActiveAt occupation maritalStatus lookingForRelationship education followersCount online }  fragment VideoFragment on Video { id width height name url }  fragment MessageFragment on Message { id conversationId body photo { __typename ...PhotoFragment } type userId video { __typename ...VideoFragment } createdAt updatedAt }  fragment ConversationFragment on Conversation { id portalId partner { __typename ...DiscoveryUserFragment } lastMessage { __typename ...MessageFragment } unreadMessagesCount favorite blocked lastMessageCreatedAt createdAt updatedAt }"

    const val OPERATION_NAME: String = "SetConversationFavorite"
  }
}

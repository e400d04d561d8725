/*
 * Describes the GetConversation GraphQL query, which fetches one conversation by id.
 * serializeVariables sends the id through GetConversationQuery_VariablesAdapter, and adapter()
 * turns the data object into Data. rootField() gives the GetConversationQuerySelections tree,
 * rooted at the Query type under the name data. The conversation's fields live in a
 * ConversationFragment next to its __typename.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.GetConversationQuery_ResponseAdapter
import com.backend.adapter.GetConversationQuery_VariablesAdapter
import com.backend.fragment.ConversationFragment
import com.backend.selections.GetConversationQuerySelections

data class GetConversationQuery(
    val id: String
) : Query<GetConversationQuery.Data> {
  /**
   * Returns the fixed OPERATION_ID, which an Apollo client can send in place of the full document
   * when persisted queries are in use.
   */
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit {
    GetConversationQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> = GetConversationQuery_ResponseAdapter.Data.obj()

  /**
   * The field name data and the Query type mirror the top-level response object, so the selections
   * in __root describe the same fields the document requests.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.backend.type.Query.type
  )
  .selections(GetConversationQuerySelections.__root)
  .build()

  data class Data(
    val conversation: Conversation
  ) : Query.Data

  data class Conversation(
    val __typename: String,
    val conversationFragment: ConversationFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "8abf65a6f667e8fbef698e82018ffe00f35737ef14cef07f4c016ea4b894d693"

    val OPERATION_DOCUMENT: String
      get() = buildString {
        // ConversationFragment spreads DiscoveryUserFragment and MessageFragment, which pull in
        // PhotoFragment, ImageFragment, LocationFragment and VideoFragment, so all seven
        // definitions are sent with the operation. GraphQL validation rejects a document whose
        // spreads name undefined fragments.
        append("query GetConversation(\$id: String!) { conversation(id: \$id) { __typename ...ConversationFragment } }  fragment ImageFragment on Image { url width height }  fragment PhotoFragment on Photo { id userId thumbnail { __typename ...ImageFragment } original { __typename ...ImageFragment } likesCount }  fragment LocationFragment on Location { distance country city }  fragment DiscoveryUserFragment on DiscoveryUser { profilePhoto { __typename ...PhotoFragment } location { __typename ...LocationFragment } userId userInfoId displayName age profilePhotosCount children lastActiveAt occupation maritalStatus lookingForRelationship education followersCount online }  fragment VideoFragment on Video { id width height name url }  fragment MessageFragment on Message { id conversationId body photo { __typename ...PhotoFragment } type userId video { __typename ...VideoFragment } createdAt updatedAt }  fragment ConversationFragment on Conversation { id portalId partner { __typename ...DiscoveryUserFragment } lastMessage { __typename ...MessageFragment } unreadMessagesCount favorite blocked lastMessageCreatedAt createdAt updatedAt }")
      }

    const val OPERATION_NAME: String = "GetConversation"
  }
}

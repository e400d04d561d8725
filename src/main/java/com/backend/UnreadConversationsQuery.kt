/*
 * Fetches the user's unread conversations, capped by an optional limit, and decodes them into a
 * list of UnreadConversation items. Each item holds the typename and the fields of
 * ConversationFragment. The variables adapter writes limit, and the response adapter builds Data.
 * The document bundles every fragment that ConversationFragment reaches through its spreads, which
 * the server needs to resolve them. rootField roots the selection tree at the Query type.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.UnreadConversationsQuery_ResponseAdapter
import com.backend.adapter.UnreadConversationsQuery_VariablesAdapter
import com.backend.fragment.ConversationFragment
import com.backend.selections.UnreadConversationsQuerySelections

/**
 * limit defaults to Optional.Absent, which Apollo treats as not provided, and the document
 * declares $limit as a nullable Int. Data-class equality depends on limit alone.
 */
data class UnreadConversationsQuery(
  val limit: Optional<Int?> = Optional.Absent
) : Query<UnreadConversationsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Delegates to the variables adapter, which reads limit from this instance.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UnreadConversationsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UnreadConversationsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.backend.type.Query.type
  ).selections(UnreadConversationsQuerySelections.__root).build()

  /**
   * The list and its elements are non-null in Kotlin. An empty list stands for no unread
   * conversations.
   */
  data class Data(
    val unreadConversations: List<UnreadConversation>
  ) : Query.Data

  /**
   * __typename comes back next to the spread, and conversationFragment carries the id, partner,
   * lastMessage, counts and timestamps that ConversationFragment selects.
   */
  data class UnreadConversation(
    val __typename: String,
    val conversationFragment: ConversationFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "6da9919d3507038c1d2d04c1e431d039f3b66e457afff096cbe204a415797647"

    /**
     * ConversationFragment spreads DiscoveryUserFragment and MessageFragment. Those spread
     * PhotoFragment, LocationFragment and VideoFragment, and PhotoFragment in turn spreads
     * ImageFragment. Removing any definition here leaves a spread unresolved. The getter returns
     * the same literal on each call.
     */
    val OPERATION_DOCUMENT: String
      get() = "query UnreadConversations(\$limit: Int) { unreadConversations(limit: \$limit) { __typename ...ConversationFragment } }  fragment ImageFragment on Image { url width height }  fragment PhotoFragment on Photo { id userId thumbnail { __typename ...ImageFragment } original { __typename ...ImageFragment } likesCount }  fragment LocationFragment on Location { distance country city }  fragment DiscoveryUserFragment on DiscoveryUser { profilePhoto { __typename ...PhotoFragment } location { __typename ...LocationFragment } userId userInfoId displayName age profilePhotosCount children lastActiveAt occupation maritalStatus lookingForRelationship education followersCount online }  fragment VideoFragment on Video { id width height name url }  fragment MessageFragment on Message { id conversationId body photo { __typename ...PhotoFragment } type userId video { __typename ...VideoFragment } createdAt updatedAt }  fragment ConversationFragment on Conversation { id portalId partner { __typename ...DiscoveryUserFragment } lastMessage { __typename ...MessageFragment } unreadMessagesCount favorite blocked lastMessageCreatedAt createdAt updatedAt }"

    const val OPERATION_NAME: String = "UnreadConversations"
  }
}

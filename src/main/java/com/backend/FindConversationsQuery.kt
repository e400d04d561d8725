/*
 * Describes a GraphQL query that lists conversations, with an optional limit, a required newer
 * flag and an optional last-message time. It follows the same Apollo Query shape as the photo
 * query: the overrides expose the operation text, name, id, the response adapter and the root
 * selections, and serializeVariables writes the variables. The response parses into Data, a list
 * of Conversation entries that each wrap a ConversationFragment. Because ConversationFragment
 * nests other fragments, the operation text carries every definition it depends on.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.FindConversationsQuery_ResponseAdapter
import com.backend.adapter.FindConversationsQuery_VariablesAdapter
import com.backend.fragment.ConversationFragment
import com.backend.selections.FindConversationsQuerySelections
import java.io.IOException
import org.joda.time.DateTime

/**
 * limit and lastMessageReceivedAt default to Optional.Absent, which Apollo treats as a value not
 * supplied, distinct from Optional.Present(null). Only newer must always be given, matching
 * Boolean! in the document.
 */
data class FindConversationsQuery(
  val limit: Optional<Int?> = Optional.Absent,
  val newer: Boolean,
  val lastMessageReceivedAt: Optional<DateTime?> = Optional.Absent
) : Query<FindConversationsQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = FindConversationsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", com.backend.type.Query.type).selections(FindConversationsQuerySelections.__root).build()

  /**
   * The variables adapter receives both the writer and customScalarAdapters, so it can write the
   * DateTime argument as well as the plain ones.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      FindConversationsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  data class Data(
    val conversations: List<Conversation>
  ) : Query.Data

  /**
   * conversationFragment holds the fields of the ...ConversationFragment spread, including the
   * nested partner and lastMessage objects.
   */
  data class Conversation(
    val __typename: String,
    val conversationFragment: ConversationFragment
  )

  companion object {
    const val OPERATION_ID: String = "d433fe6aae3021e373ed0d2446430fb0c0eb52b5d14c9b81b67d1cacea0cca2e"

    const val OPERATION_NAME: String = "FindConversations"

    /**
     * The text defines seven fragments: ConversationFragment spreads DiscoveryUserFragment and
     * MessageFragment, these spread PhotoFragment, LocationFragment and VideoFragment, and
     * PhotoFragment spreads ImageFragment, so every spread has its definition.
     */
    val OPERATION_DOCUMENT: String =
        "query $OPERATION_NAME(\$limit: Int, \$newer: Boolean!, \$lastMessageReceivedAt: DateTime) { conversations(limit: \$limit, newer: \$newer, lastMessageReceivedAt: \$lastMessageReceivedAt) { __typename ...ConversationFragment } }  fragment ImageFragment on Image { url width height }  fragment PhotoFragment on Photo { id userId thumbnail { __typename ...ImageFragment } original { __typename ...ImageFragment } likesCount }  fragment LocationFragment on Location { distance country city }  fragment DiscoveryUserFragment on DiscoveryUser { profilePhoto { __typename ...PhotoFragment } location { __typename ...LocationFragment } userId userInfoId displayName age profilePhotosCount children lastActiveAt occupation maritalStatus lookingForRelationship education followersCount online }  fragment VideoFragment on Video { id width height name url }  fragment MessageFragment on Message { id conversationId body photo { __typename ...PhotoFragment } type userId video { __typename ...VideoFragment } createdAt updatedAt }  fragment ConversationFragment on Conversation { id portalId partner { __typename ...DiscoveryUserFragment } lastMessage { __typename ...MessageFragment } unreadMessagesCount favorite blocked lastMessageCreatedAt createdAt updatedAt }"
  }
}

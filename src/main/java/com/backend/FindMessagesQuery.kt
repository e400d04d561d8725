/*
 * Defines a GraphQL query that loads messages of one conversation for the Apollo Kotlin runtime,
 * filtered by type and paged by an optional limit and creation-time cursor. Instances hold the
 * variables, serializeVariables hands them to the generated variables adapter, and adapter()
 * parses the reply into Data. Each entry in Data keeps its __typename beside a MessageFragment.
 * rootField() gives the selection tree rooted at the schema Query type, and the companion supplies
 * the operation id, name and text.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.FindMessagesQuery_ResponseAdapter
import com.backend.adapter.FindMessagesQuery_VariablesAdapter
import com.backend.fragment.MessageFragment
import com.backend.selections.FindMessagesQuerySelections
import org.joda.time.DateTime

/**
 * conversationId, newer and types are required by the query text, while limit and
 * lastMessageCreatedAt default to Optional.Absent. Absent marks a variable as not supplied at all,
 * unlike Optional.Present(null), which supplies an explicit null.
 */
data class FindMessagesQuery(
  val conversationId: String,
  val newer: Boolean,
  val types: List<String>,
  val limit: Optional<Int?> = Optional.Absent,
  val lastMessageCreatedAt: Optional<DateTime?> = Optional.Absent
) : Query<FindMessagesQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    FindMessagesQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * The response adapter fills Data.messages, with one Message for each element of the messages
   * list in the reply.
   */
  override fun adapter(): Adapter<Data> = FindMessagesQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", com.backend.type.Query.type)
      .selections(FindMessagesQuerySelections.__root)
      .build()

  data class Data(
    val messages: List<Message>
  ) : Query.Data

  /**
   * __typename is selected beside the fragment spread, so each message keeps its concrete type
   * name along with the MessageFragment fields.
   */
  data class Message(
    val __typename: String,
    val messageFragment: MessageFragment
  )

  companion object {
    const val OPERATION_ID: String = "d79da3d27214bf46578d54c38985a56ffbbeddc5bca6e537a5c53ec27c2bffba"

    /**
     * Every fragment that MessageFragment spreads (PhotoFragment, VideoFragment and ImageFragment)
     * is defined in the same string, because a GraphQL document must define each fragment it uses.
     */
    val OPERATION_DOCUMENT: String
      get() = "query FindMessages(\$conversationId: String!, \$newer: Boolean!, \$types: [String!]!, \$limit: Int, \$lastMessageCreatedAt: DateTime) { messages(conversationId: \$conversationId, newer: \$newer, types: \$types, limit: \$limit, lastMessageCreatedAt: \$lastMessageCreatedAt) { __typename ...MessageFragment } }  fragment ImageFragment on Image { url width height }  fragment PhotoFragment on Photo { id userId thumbnail { __typename ...ImageFragment } original { __typename ...ImageFragment } likesCount }  fragment VideoFragment on Video { id width height name url }  fragment MessageFragment on Message { id conversationId body photo { __typename ...PhotoFragment } type userId video { __typename ...VideoFragment } createdAt updatedAt }"

    const val OPERATION_NAME: String = "FindMessages"
  }
}

/*
 * Describes the FindUnreadConversationMessages GraphQL query for an Apollo client. The constructor
 * holds the three variables, and serializeVariables writes them as JSON through the variables
 * adapter. adapter() turns the response's data object into Data, and rootField() supplies the
 * selection tree that matches the document text. Each returned message keeps its __typename beside
 * a MessageFragment that holds its fields.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.FindUnreadConversationMessagesQuery_ResponseAdapter
import com.backend.adapter.FindUnreadConversationMessagesQuery_VariablesAdapter
import com.backend.fragment.MessageFragment
import com.backend.selections.FindUnreadConversationMessagesQuerySelections

/**
 * As a data class, two instances with the same conversationId, types and limit compare equal. The
 * three properties match the non-null variables $conversationId String!, $types [String!]! and
 * $limit Int! in the document.
 */
data class FindUnreadConversationMessagesQuery(
    val conversationId: String,
    val types: List<String>,
    val limit: Int
) : Query<FindUnreadConversationMessagesQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit {
    FindUnreadConversationMessagesQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> =
      FindUnreadConversationMessagesQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.backend.type.Query.type
  )
  .selections(FindUnreadConversationMessagesQuerySelections.__root)
  .build()

  data class Data(
    val unreadConversationMessages: List<UnreadConversationMessage>
  ) : Query.Data

  /**
   * The selection is __typename plus a spread of MessageFragment, so a message's fields are
   * reached through messageFragment rather than directly.
   */
  data class UnreadConversationMessage(
    val __typename: String,
    val messageFragment: MessageFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "184993431e5f75934d5214d707fb0a1d83ead1c4c1042f61ccdbb109ca4661e4"

    val OPERATION_DOCUMENT: String
      get() = buildString {
        // The MessageFragment spread needs the PhotoFragment, ImageFragment and VideoFragment
        // definitions it references, so all four are appended. The \$ escapes stop Kotlin from
        // reading the variable names as string templates.
        append("query FindUnreadConversationMessages(\$conversationId: String!, \$types: [String!]!, \$limit: Int!) { unreadConversationMessages(conversationId: \$conversationId, types: \$types, limit: \$limit) { __typename ...MessageFragment } }  fragment ImageFragment on Image { url width height }  fragment PhotoFragment on Photo { id userId thumbnail { __typename ...ImageFragment } original { __typename ...ImageFragment } likesCount }  fragment VideoFragment on Video { id width height name url }  fragment MessageFragment on Message { id conversationId body photo { __typename ...PhotoFragment } type userId video { __typename ...VideoFragment } createdAt updatedAt }")
      }

    const val OPERATION_NAME: String = "FindUnreadConversationMessages"
  }
}

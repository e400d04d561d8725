/*
 * Describes a GraphQL query that fetches one page of photos for a conversation, in the form the
 * Apollo Kotlin runtime consumes. The Query overrides hand the runtime the operation text, name
 * and id, the adapter that parses the response, and the compiled root selections.
 * serializeVariables writes the three constructor values as the operation's variables. A parsed
 * response becomes Data, whose list holds one ConversationPhoto per returned photo, each with its
 * type name and PhotoFragment fields.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.FindConversationPhotosQuery_ResponseAdapter
import com.backend.adapter.FindConversationPhotosQuery_VariablesAdapter
import com.backend.fragment.PhotoFragment
import com.backend.selections.FindConversationPhotosQuerySelections
import java.io.IOException

/**
 * All three values are required and non-null, matching the String! and Int! declarations in
 * OPERATION_DOCUMENT.
 */
data class FindConversationPhotosQuery(
  val conversationId: String,
  val page: Int,
  val limit: Int
) : Query<FindConversationPhotosQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * The returned adapter reads the response's data object into Data.
   */
  override fun adapter(): Adapter<Data> = FindConversationPhotosQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", com.backend.type.Query.type).selections(FindConversationPhotosQuerySelections.__root).build()

  /**
   * The generated variables adapter writes this instance's fields, and any IOException it raises
   * while writing passes to the caller.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      FindConversationPhotosQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  data class Data(
    val conversationPhotos: List<ConversationPhoto>
  ) : Query.Data

  /**
   * photoFragment carries the fields selected by the ...PhotoFragment spread, read alongside the
   * __typename requested next to it.
   */
  data class ConversationPhoto(
    val __typename: String,
    val photoFragment: PhotoFragment
  )

  companion object {
    const val OPERATION_ID: String = "f36364358b2dd78ce2f0a73c908e6bda06cae33c83125d07ebde95b477b217fc"

    const val OPERATION_NAME: String = "FindConversationPhotos"

    /**
     * In this template $OPERATION_NAME expands to the name, while each escaped \$ stays a literal
     * GraphQL variable marker. The text also defines PhotoFragment and the ImageFragment it
     * spreads, so the document names every fragment it uses.
     */
    val OPERATION_DOCUMENT: String =
        "query $OPERATION_NAME(\$conversationId: String!, \$page: Int!, \$limit: Int!) { conversationPhotos(conversationId: \$conversationId, page: \$page, limit: \$limit) { __typename ...PhotoFragment } }  fragment ImageFragment on Image { url width height }  fragment PhotoFragment on Photo { id userId thumbnail { __typename ...ImageFragment } original { __typename ...ImageFragment } likesCount }"
  }
}

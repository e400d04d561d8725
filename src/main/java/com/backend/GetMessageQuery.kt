/*
 * Describes the GetMessage GraphQL query, which fetches one message by its id. An instance carries
 * the id variable, and serializeVariables hands it to the variables adapter to write. The response
 * is read through adapter() into Data, whose message keeps the typename and the MessageFragment
 * fields. rootField pairs the Query type with the selection tree, so the runtime walks the same
 * fields the document asks for.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.GetMessageQuery_ResponseAdapter
import com.backend.adapter.GetMessageQuery_VariablesAdapter
import com.backend.fragment.MessageFragment
import com.backend.selections.GetMessageQuerySelections

data class GetMessageQuery(
  val id: String,
) : Query<GetMessageQuery.Data> {
  /**
   * The identifier is the same for every id value; only the serialized variables differ between
   * two requests.
   */
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetMessageQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetMessageQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = com.backend.type.Query.type
    ).selections(GetMessageQuerySelections.__root).build()
  }

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Data.message is not nullable, so a response where message is absent cannot be read into this
   * shape.
   */
  data class Data(
    val message: Message,
  ) : Query.Data

  data class Message(
    val __typename: String,
    val messageFragment: MessageFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "5fd232c81668d71b70864dccef98afb5b49b2682566e4a0e83dee5f1079b7574"

    const val OPERATION_NAME: String = "GetMessage"

    /**
     * The text must include every fragment the query reaches. MessageFragment spreads
     * PhotoFragment and VideoFragment, and PhotoFragment spreads ImageFragment, so dropping any
     * one leaves a spread that GraphQL cannot resolve. ${'$'} writes a plain dollar sign, so $id
     * stays a GraphQL variable and is not read as a Kotlin template.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query GetMessage(${'$'}id: String!) { message(id: ${'$'}id) { __typename ...MessageFragment } }  fragment ImageFragment on Image { url width height }  fragment PhotoFragment on Photo { id userId thumbnail { __typename ...ImageFragment } original { __typename ...ImageFragment } likesCount }  fragment VideoFragment on Video { id width height name url }  fragment MessageFragment on Message { id conversationId body photo { __typename ...PhotoFragment } type userId video { __typename ...VideoFragment } createdAt updatedAt }"
  }
}

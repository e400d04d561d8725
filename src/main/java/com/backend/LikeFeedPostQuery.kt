/*
 * Describes the LikeFeedPost GraphQL query, which takes a feed post id and returns one Boolean.
 * The runtime calls serializeVariables to send feedPostId, sends document() or id() as the
 * operation, and parses the result through adapter(). rootField() ties LikeFeedPostQuerySelections
 * to the Query root type so the response can be matched against the selected fields.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.LikeFeedPostQuery_ResponseAdapter
import com.backend.adapter.LikeFeedPostQuery_VariablesAdapter
import com.backend.selections.LikeFeedPostQuerySelections
import java.io.IOException

data class LikeFeedPostQuery(
  val feedPostId: String
) : Query<LikeFeedPostQuery.Data> {
  /**
   * obj() wraps the generated object adapter, which reads the data object field by field into
   * Data.
   */
  override fun adapter(): Adapter<Data> = LikeFeedPostQuery_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField =
    CompiledField.Builder(
      name = "data",
      type = com.backend.type.Query.type
    )
    .selections(LikeFeedPostQuerySelections.__root)
    .build()

  /**
   * Emits feedPostId under the name used by $feedPostId in the document, and passes any
   * IOException from the writer on to the caller.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
      LikeFeedPostQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * likeFeedPost is non-null here, so the response must carry a Boolean for it.
   */
  data class Data(
    val likeFeedPost: Boolean
  ) : Query.Data

  /**
   * ${'$'} in the raw string yields a literal dollar sign, so $feedPostId reaches the server
   * unchanged.
   */
  companion object {
    const val OPERATION_ID: String =
        "522052eaaa46167dc02cb0c166a52a97c3c4d7288a4626b41c64cb67549a080e"

    /**
     * The minimized GraphQL document being sent to the server.
     * The un-minimized version is:
     *
     * query LikeFeedPost($feedPostId: String!) {
     *   likeFeedPost(feedPostId: $feedPostId)
     * }
     */
    val OPERATION_DOCUMENT: String
      get() = """query LikeFeedPost(${'$'}feedPostId: String!) { likeFeedPost(feedPostId: ${'$'}feedPostId) }"""

    const val OPERATION_NAME: String = "LikeFeedPost"
  }
}

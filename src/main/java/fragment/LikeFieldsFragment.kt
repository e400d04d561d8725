/*
 * Models a Like's id and createdAt for the LikeFieldsFragment selection. invoke builds it from an
 * Apollo ResponseReader and marshaller writes the same three fields, both indexing RESPONSE_FIELDS
 * so that position 0 is __typename.
 */
package fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class LikeFieldsFragment(
  val __typename: String = "Like",
  val id: String,
  val createdAt: String
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@LikeFieldsFragment.__typename)
    writer.writeString(RESPONSE_FIELDS[1], this@LikeFieldsFragment.id)
    writer.writeString(RESPONSE_FIELDS[2], this@LikeFieldsFragment.createdAt)
  }

  companion object {
    /**
     * None of the fields is optional, so a null id or createdAt in a response makes invoke throw
     * at its !! rather than return a Like.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("id", "id", null, false, null),
      ResponseField.forString("createdAt", "createdAt", null, false, null)
    )

    /**
     * trimMargin strips each line up to its leading bar, leaving plain GraphQL text.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment LikeFieldsFragment on Like {
        |  __typename
        |  id
        |  createdAt
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): LikeFieldsFragment = LikeFieldsFragment(
      __typename = reader.readString(RESPONSE_FIELDS[0])!!,
      id = reader.readString(RESPONSE_FIELDS[1])!!,
      createdAt = reader.readString(RESPONSE_FIELDS[2])!!
    )

    fun Mapper(): ResponseFieldMapper<LikeFieldsFragment> = ResponseFieldMapper { invoke(it) }
  }
}

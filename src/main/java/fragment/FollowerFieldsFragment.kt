/*
 * Models the id and createdAt of a Follower as the FollowerFieldsFragment selection. invoke reads
 * them from an Apollo ResponseReader and marshaller writes them back, each by position in
 * RESPONSE_FIELDS, so reading and writing stay in the same order.
 */
package fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class FollowerFieldsFragment(
  val __typename: String = "Follower",
  val id: String,
  val createdAt: String
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@FollowerFieldsFragment.__typename)
    writer.writeString(RESPONSE_FIELDS[1], this@FollowerFieldsFragment.id)
    writer.writeString(RESPONSE_FIELDS[2], this@FollowerFieldsFragment.createdAt)
  }

  companion object {
    /**
     * Every entry is marked non-optional, matching the !! in invoke, which throws a
     * NullPointerException when any of the three values is missing.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("id", "id", null, false, null),
      ResponseField.forString("createdAt", "createdAt", null, false, null)
    )

    val FRAGMENT_DEFINITION: String = """
        |fragment FollowerFieldsFragment on Follower {
        |  __typename
        |  id
        |  createdAt
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): FollowerFieldsFragment = FollowerFieldsFragment(
      __typename = reader.readString(RESPONSE_FIELDS[0])!!,
      id = reader.readString(RESPONSE_FIELDS[1])!!,
      createdAt = reader.readString(RESPONSE_FIELDS[2])!!
    )

    /**
     * Mapper adapts invoke to the ResponseFieldMapper interface.
     */
    fun Mapper(): ResponseFieldMapper<FollowerFieldsFragment> = ResponseFieldMapper { invoke(it) }
  }
}

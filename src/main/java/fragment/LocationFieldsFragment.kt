/*
 * Models only the updatedAt of a Location, together with its __typename, for the
 * LocationFieldsFragment selection. invoke reads the two fields and marshaller writes them in the
 * same RESPONSE_FIELDS order.
 */
package fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class LocationFieldsFragment(
  val __typename: String = "Location",
  val updatedAt: String
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@LocationFieldsFragment.__typename)
    writer.writeString(RESPONSE_FIELDS[1], this@LocationFieldsFragment.updatedAt)
  }

  companion object {
    /**
     * Both entries are required, so a response without updatedAt fails at the !! in invoke with a
     * NullPointerException.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("updatedAt", "updatedAt", null, false, null)
    )

    val FRAGMENT_DEFINITION: String = """
        |fragment LocationFieldsFragment on Location {
        |  __typename
        |  updatedAt
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): LocationFieldsFragment = LocationFieldsFragment(
      __typename = reader.readString(RESPONSE_FIELDS[0])!!,
      updatedAt = reader.readString(RESPONSE_FIELDS[1])!!
    )

    /**
     * Mapper lets Apollo call invoke through the ResponseFieldMapper interface.
     */
    fun Mapper(): ResponseFieldMapper<LocationFieldsFragment> = ResponseFieldMapper { invoke(it) }
  }
}

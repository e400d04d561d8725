/*
 * Models a Follower with its id, its createdAt and a nullable nested discoveryUser. invoke reads
 * the scalars first, then reads discoveryUser as an object whose reader builds a DiscoveryUser.
 * That DiscoveryUser reads its __typename and passes the same reader to Fragments, which fills a
 * DiscoveryUserFieldsFragment. marshaller follows the same path in reverse, delegating the nested
 * object to DiscoveryUser.marshaller and from there to the fragment's own marshaller.
 */
package fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class FollowerAllFieldsFragment(
  val __typename: String = "Follower",
  val id: String,
  val createdAt: String,
  val discoveryUser: DiscoveryUser?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@FollowerAllFieldsFragment.__typename)
    writer.writeString(RESPONSE_FIELDS[1], this@FollowerAllFieldsFragment.id)
    writer.writeString(RESPONSE_FIELDS[2], this@FollowerAllFieldsFragment.createdAt)
    // A null discoveryUser passes a null marshaller, so the field is written as null.
    writer.writeObject(RESPONSE_FIELDS[3], this@FollowerAllFieldsFragment.discoveryUser?.marshaller())
  }

  companion object {
    /**
     * discoveryUser is the only optional entry. A null in the response gives a Follower whose
     * discoveryUser is null, for example id f1 with no user attached.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("id", "id", null, false, null),
      ResponseField.forString("createdAt", "createdAt", null, false, null),
      ResponseField.forObject("discoveryUser", "discoveryUser", null, true, null)
    )

    /**
     * The definition spreads DiscoveryUserFieldsFragment, whose own text is held in that class's
     * FRAGMENT_DEFINITION.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment FollowerAllFieldsFragment on Follower {
        |  __typename
        |  id
        |  createdAt
        |  discoveryUser {
        |    __typename
        |    ...DiscoveryUserFieldsFragment
        |  }
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): FollowerAllFieldsFragment = FollowerAllFieldsFragment(
      __typename = reader.readString(RESPONSE_FIELDS[0])!!,
      id = reader.readString(RESPONSE_FIELDS[1])!!,
      createdAt = reader.readString(RESPONSE_FIELDS[2])!!,
      discoveryUser = reader.readObject<DiscoveryUser>(RESPONSE_FIELDS[3]) { DiscoveryUser(it) }
    )

    fun Mapper(): ResponseFieldMapper<FollowerAllFieldsFragment> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * DiscoveryUser is the nested object, holding its __typename plus the spread fragment grouped in
   * Fragments.
   */
  data class DiscoveryUser(
    val __typename: String = "DiscoveryUser",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@DiscoveryUser.__typename)
      // The fragment's fields are written onto the same object as __typename, since a spread adds
      // fields to the object rather than nesting them.
      this@DiscoveryUser.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): DiscoveryUser = DiscoveryUser(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<DiscoveryUser> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val discoveryUserFieldsFragment: DiscoveryUserFieldsFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.discoveryUserFieldsFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Fragment fields come from the same reader as the wrapping object. The !! turns an absent
         * fragment into a NullPointerException, so every DiscoveryUser read here must carry those
         * fields.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          discoveryUserFieldsFragment = reader.readFragment<DiscoveryUserFieldsFragment>(RESPONSE_FIELDS[0]) {
            DiscoveryUserFieldsFragment(it)
          }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }
}

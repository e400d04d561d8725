/*
 * Models the DiscoveryUserFieldsFragment selection of a DiscoveryUser. invoke reads five fields
 * from an Apollo ResponseReader into this data class, and marshaller writes them back in the same
 * order. Both sides look fields up by index in RESPONSE_FIELDS, so each entry's position must
 * match the property it is read into and written from. FRAGMENT_DEFINITION holds the fragment's
 * GraphQL text, with trimMargin removing everything up to each leading bar.
 */
package fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class DiscoveryUserFieldsFragment(
  val __typename: String = "DiscoveryUser",
  val userId: String,
  val userInfoId: String,
  val displayName: String?,
  val profilePhotoThumbnailUrl: String?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@DiscoveryUserFieldsFragment.__typename)
    writer.writeString(RESPONSE_FIELDS[1], this@DiscoveryUserFieldsFragment.userId)
    writer.writeString(RESPONSE_FIELDS[2], this@DiscoveryUserFieldsFragment.userInfoId)
    writer.writeString(RESPONSE_FIELDS[3], this@DiscoveryUserFieldsFragment.displayName)
    writer.writeString(RESPONSE_FIELDS[4], this@DiscoveryUserFieldsFragment.profilePhotoThumbnailUrl)
  }

  companion object {
    /**
     * The boolean argument marks optional fields; only displayName and profilePhotoThumbnailUrl
     * may be null.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("userId", "userId", null, false, null),
      ResponseField.forString("userInfoId", "userInfoId", null, false, null),
      ResponseField.forString("displayName", "displayName", null, true, null),
      ResponseField.forString("profilePhotoThumbnailUrl", "profilePhotoThumbnailUrl", null, true, null)
    )

    val FRAGMENT_DEFINITION: String = """
        |fragment DiscoveryUserFieldsFragment on DiscoveryUser {
        |  __typename
        |  userId
        |  userInfoId
        |  displayName
        |  profilePhotoThumbnailUrl
        |}
        """.trimMargin()

    /**
     * Required fields use !!, so a response missing __typename, userId or userInfoId throws a
     * NullPointerException instead of building a partial object.
     */
    operator fun invoke(reader: ResponseReader): DiscoveryUserFieldsFragment = DiscoveryUserFieldsFragment(
      __typename = reader.readString(RESPONSE_FIELDS[0])!!,
      userId = reader.readString(RESPONSE_FIELDS[1])!!,
      userInfoId = reader.readString(RESPONSE_FIELDS[2])!!,
      displayName = reader.readString(RESPONSE_FIELDS[3]),
      profilePhotoThumbnailUrl = reader.readString(RESPONSE_FIELDS[4])
    )

    /**
     * Mapper wraps invoke so that the fragment can be handed to Apollo as a ResponseFieldMapper.
     */
    fun Mapper(): ResponseFieldMapper<DiscoveryUserFieldsFragment> = ResponseFieldMapper { invoke(it) }
  }
}

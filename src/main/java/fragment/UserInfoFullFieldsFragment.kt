/*
 * Models a UserInfo's id, gender and age for the UserInfoFullFieldsFragment selection. invoke
 * reads them from an Apollo ResponseReader and marshaller writes them back by the same
 * RESPONSE_FIELDS indexes.
 */
package fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class UserInfoFullFieldsFragment(
  val __typename: String = "UserInfo",
  val id: String,
  val gender: String,
  val age: Int?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@UserInfoFullFieldsFragment.__typename)
    writer.writeString(RESPONSE_FIELDS[1], this@UserInfoFullFieldsFragment.id)
    writer.writeString(RESPONSE_FIELDS[2], this@UserInfoFullFieldsFragment.gender)
    // age is written with writeInt and may be null, matching its optional forInt entry.
    writer.writeInt(RESPONSE_FIELDS[3], this@UserInfoFullFieldsFragment.age)
  }

  companion object {
    /**
     * gender is a required string and age is the only optional field, read as an Int. A response
     * with no age therefore yields age = null, while a missing gender throws at the !! in invoke.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("id", "id", null, false, null),
      ResponseField.forString("gender", "gender", null, false, null),
      ResponseField.forInt("age", "age", null, true, null)
    )

    val FRAGMENT_DEFINITION: String = """
        |fragment UserInfoFullFieldsFragment on UserInfo {
        |  __typename
        |  id
        |  gender
        |  age
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): UserInfoFullFieldsFragment = UserInfoFullFieldsFragment(
      __typename = reader.readString(RESPONSE_FIELDS[0])!!,
      id = reader.readString(RESPONSE_FIELDS[1])!!,
      gender = reader.readString(RESPONSE_FIELDS[2])!!,
      age = reader.readInt(RESPONSE_FIELDS[3])
    )

    /**
     * Mapper wraps invoke for Apollo's ResponseFieldMapper.
     */
    fun Mapper(): ResponseFieldMapper<UserInfoFullFieldsFragment> = ResponseFieldMapper { invoke(it) }
  }
}

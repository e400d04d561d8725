// Stands in for the Apollo Android 2 fragments generated from the app's older GraphQL schema
// (Follower, DiscoveryUser, Like, Location, UserInfo field sets), which is not in the repository.
package fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

private fun objectField(name: String): ResponseField = ResponseField.forObject(name, name, null, true, null)

private fun stringField(name: String): ResponseField = ResponseField.forString(name, name, null, true, null)

class FollowerFieldsFragment(val id: String, val createdAt: String) {
    companion object {
        const val DOCUMENT = "fragment FollowerFieldsFragment on Follower { id createdAt }"

        fun read(reader: ResponseReader) =
            FollowerFieldsFragment(reader.readString(stringField("id"))!!, reader.readString(stringField("createdAt"))!!)
    }
}

class FollowerAllFieldsFragment(val id: String, val createdAt: String, val discoveryUser: DiscoveryUser?) {
    class DiscoveryUser(val fragments: Fragments)
    class Fragments(val discoveryUserFieldsFragment: DiscoveryUserFieldsFragment)

    companion object {
        const val DOCUMENT = "fragment FollowerAllFieldsFragment on Follower { id createdAt discoveryUser { ...DiscoveryUserFieldsFragment } } " +
                DiscoveryUserFieldsFragment.DOCUMENT

        fun read(reader: ResponseReader) = FollowerAllFieldsFragment(
            reader.readString(stringField("id"))!!,
            reader.readString(stringField("createdAt"))!!,
            reader.readObject(objectField("discoveryUser")) { DiscoveryUser(Fragments(DiscoveryUserFieldsFragment.read(it))) }
        )
    }
}

class DiscoveryUserFieldsFragment(val userId: String, val userInfoId: String, val displayName: String?, val profilePhotoThumbnailUrl: String?) {
    companion object {
        const val DOCUMENT = "fragment DiscoveryUserFieldsFragment on DiscoveryUser { userId userInfoId displayName profilePhotoThumbnailUrl }"

        fun read(reader: ResponseReader) = DiscoveryUserFieldsFragment(
            reader.readString(stringField("userId"))!!,
            reader.readString(stringField("userInfoId"))!!,
            reader.readString(stringField("displayName")),
            reader.readString(stringField("profilePhotoThumbnailUrl"))
        )
    }
}

class LikeFieldsFragment(val id: String, val createdAt: String)

class LocationFieldsFragment(val updatedAt: String)

class UserInfoFullFieldsFragment(val id: String, val gender: String, val age: Int?)

// Stands in for the Apollo Android 2 Follower* operations generated from the app's older GraphQL
// schema, which is not in the repository.
package queries

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import fragment.FollowerAllFieldsFragment
import fragment.FollowerFieldsFragment

private fun field(name: String): ResponseField = ResponseField.forObject(name, name, null, true, null)

class FollowerItem(val fragments: Fragments) {
    class Fragments(val followerFieldsFragment: FollowerFieldsFragment)
}

class FollowerAllItem(val fragments: Fragments) {
    class Fragments(val followerAllFieldsFragment: FollowerAllFieldsFragment)
}

private fun readFollower(reader: ResponseReader, name: String): FollowerItem? =
    reader.readObject(field(name)) { FollowerItem(FollowerItem.Fragments(FollowerFieldsFragment.read(it))) }

private fun readFollowers(reader: ResponseReader, name: String): List<FollowerAllItem>? =
    reader.readList(field(name)) { item ->
        item.readObject { FollowerAllItem(FollowerAllItem.Fragments(FollowerAllFieldsFragment.read(it))) }
    }?.filterNotNull()

/**
 * Builder for the operations that take targetUserInfoId, page and limit.
 */
class FollowerArguments<T>(private val factory: (FollowerArguments<T>) -> T) {
    var targetUserInfoId = ""
    var page = 0
    var limit = 20

    fun targetUserInfoId(value: String) = apply { targetUserInfoId = value }
    fun page(value: Int) = apply { page = value }
    fun limit(value: Int) = apply { limit = value }
    fun build(): T = factory(this)
}

class FollowerCreateMutation(targetUserInfoId: String) : Apollo2Operation<FollowerCreateMutation.Data>(
    "mutation FollowerCreate(\$targetUserInfoId: String!) { createFollower(targetUserInfoId: \$targetUserInfoId) { ...FollowerFieldsFragment } } " +
            FollowerFieldsFragment.DOCUMENT,
    "FollowerCreate", mapOf("targetUserInfoId" to targetUserInfoId)
), Mutation<FollowerCreateMutation.Data, FollowerCreateMutation.Data, Operation.Variables> {
    class Data(val createFollower: FollowerItem?) : Apollo2Operation.Data()

    override fun read(reader: ResponseReader) = Data(readFollower(reader, "createFollower"))

    companion object {
        fun builder() = FollowerArguments<FollowerCreateMutation> { FollowerCreateMutation(it.targetUserInfoId) }
    }
}

class FollowerDeleteMutation(targetUserInfoId: String) : Apollo2Operation<FollowerDeleteMutation.Data>(
    "mutation FollowerDelete(\$targetUserInfoId: String!) { deleteFollower(targetUserInfoId: \$targetUserInfoId) { ...FollowerFieldsFragment } } " +
            FollowerFieldsFragment.DOCUMENT,
    "FollowerDelete", mapOf("targetUserInfoId" to targetUserInfoId)
), Mutation<FollowerDeleteMutation.Data, FollowerDeleteMutation.Data, Operation.Variables> {
    class Data(val deleteFollower: FollowerItem?) : Apollo2Operation.Data()

    override fun read(reader: ResponseReader) = Data(readFollower(reader, "deleteFollower"))

    companion object {
        fun builder() = FollowerArguments<FollowerDeleteMutation> { FollowerDeleteMutation(it.targetUserInfoId) }
    }
}

class FollowerExistsQuery(targetUserInfoId: String) : Apollo2Operation<FollowerExistsQuery.Data>(
    "query FollowerExists(\$targetUserInfoId: String!) { isFollowerExists(targetUserInfoId: \$targetUserInfoId) }",
    "FollowerExists", mapOf("targetUserInfoId" to targetUserInfoId)
), Query<FollowerExistsQuery.Data, FollowerExistsQuery.Data, Operation.Variables> {
    class Data(val isFollowerExists: Boolean?) : Apollo2Operation.Data()

    override fun read(reader: ResponseReader) =
        Data(reader.readBoolean(ResponseField.forBoolean("isFollowerExists", "isFollowerExists", null, true, null)))

    companion object {
        fun builder() = FollowerArguments<FollowerExistsQuery> { FollowerExistsQuery(it.targetUserInfoId) }
    }
}

class FollowerFindQuery(targetUserInfoId: String, page: Int, limit: Int) : Apollo2Operation<FollowerFindQuery.Data>(
    "query FollowerFind(\$targetUserInfoId: String!, \$page: Int!, \$limit: Int!) { findFollowers(targetUserInfoId: \$targetUserInfoId, page: \$page, limit: \$limit) { ...FollowerAllFieldsFragment } } " +
            FollowerAllFieldsFragment.DOCUMENT,
    "FollowerFind", mapOf("targetUserInfoId" to targetUserInfoId, "page" to page, "limit" to limit)
), Query<FollowerFindQuery.Data, FollowerFindQuery.Data, Operation.Variables> {
    class Data(val findFollowers: List<FollowerAllItem>?) : Apollo2Operation.Data()

    override fun read(reader: ResponseReader) = Data(readFollowers(reader, "findFollowers"))

    companion object {
        fun builder() = FollowerArguments<FollowerFindQuery> { FollowerFindQuery(it.targetUserInfoId, it.page, it.limit) }
    }
}

class FollowerFindMyQuery(page: Int, limit: Int) : Apollo2Operation<FollowerFindMyQuery.Data>(
    "query FollowerFindMy(\$page: Int!, \$limit: Int!) { findMyFollowers(page: \$page, limit: \$limit) { ...FollowerAllFieldsFragment } } " +
            FollowerAllFieldsFragment.DOCUMENT,
    "FollowerFindMy", mapOf("page" to page, "limit" to limit)
), Query<FollowerFindMyQuery.Data, FollowerFindMyQuery.Data, Operation.Variables> {
    class Data(val findMyFollowers: List<FollowerAllItem>?) : Apollo2Operation.Data()

    override fun read(reader: ResponseReader) = Data(readFollowers(reader, "findMyFollowers"))

    companion object {
        fun builder() = FollowerArguments<FollowerFindMyQuery> { FollowerFindMyQuery(it.page, it.limit) }
    }
}

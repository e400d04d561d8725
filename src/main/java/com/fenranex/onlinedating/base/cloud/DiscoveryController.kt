/*
 * Fetches discovery users from the backend as RxJava Singles and maps each one into the app's
 * DiscoveryUser through toDiscoveryUser, which reads the full backend model.
 * fragmentToDiscoveryUser builds the same type from a DiscoveryUserFieldsFragment but fills only
 * the ids, name and thumbnail. The other fields keep whatever defaults DiscoveryUser gives them.
 */
package com.fenranex.onlinedating.base.cloud

import com.fenranex.onlinedating.base.BackendManager
import com.fenranex.onlinedating.base.cloud.models.DiscoveryUser
import fragment.DiscoveryUserFieldsFragment
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import com.fenranex.dating.backend.models.DiscoveryUser as BackendDiscoveryUser

object DiscoveryController : KoinComponent {

    private val backendManager by inject<BackendManager>()

    /**
     * Same result as allDiscoveryUsers, which it calls.
     */
    fun all(page: Int): Single<List<DiscoveryUser>> = allDiscoveryUsers(page)

    fun allDiscoveryUsers(page: Int): Single<List<DiscoveryUser>> =
        rxSingle { backendManager.backend().discoveryUser.allDiscoveryUsers(page).map { toDiscoveryUser(it) } }

    fun blocked(page: Int): Single<List<DiscoveryUser>> =
        rxSingle { backendManager.backend().discoveryUser.blockedDiscoveryUsers(page).map { toDiscoveryUser(it) } }

    /**
     * Users to like or pass, leaving out avoidUserInfoIds (those already on screen).
     */
    fun discoveryUsers(page: Int, avoidUserInfoIds: List<String>): Single<List<DiscoveryUser>> =
        rxSingle { backendManager.backend().discoveryUser.discoveryUsers(avoidUserInfoIds, page).map { toDiscoveryUser(it) } }

    fun get(userInfoId: String): Single<DiscoveryUser> =
        rxSingle { toDiscoveryUser(backendManager.backend().discoveryUser.discoveryUser(userInfoId)) }

    fun me(): Single<DiscoveryUser> =
        rxSingle { toDiscoveryUser(backendManager.backend().discoveryUser.myDiscoveryUser()) }

    fun fragmentToDiscoveryUser(fragment: DiscoveryUserFieldsFragment): DiscoveryUser =
        DiscoveryUser(fragment.userId, fragment.userInfoId).apply {
            // A null name becomes an empty string, as in toDiscoveryUser, so both paths give
            // displayName a non-null value.
            displayName = fragment.displayName ?: ""
            profilePhotoThumbnailUrl = fragment.profilePhotoThumbnailUrl
        }

    fun toDiscoveryUser(user: BackendDiscoveryUser): DiscoveryUser =
        DiscoveryUser(user.userId, user.userInfoId).apply {
            displayName = user.displayName ?: ""
            age = user.age
            online = user.online
            // Distance, country and city are all null when the backend returns no location.
            distance = user.location?.distance
            country = user.location?.country
            city = user.location?.city
            profilePhotoId = user.profilePhoto.id
            profilePhotoThumbnailUrl = user.profilePhoto.thumbnail.url
            profilePhotoOriginalUrl = user.profilePhoto.original.url
            profilePhotosCount = user.profilePhotosCount
            children = user.children
            lastActiveAt = user.lastActiveAt.toDate()
            // Blank text becomes null, so a value of spaces only reads the same as a missing one,
            // for example an occupation of three spaces gives null.
            occupation = user.occupation?.takeIf { it.isNotBlank() }
            maritalStatus = user.maritalStatus?.takeIf { it.isNotBlank() }
            lookingForRelationship = user.lookingForRelationship?.takeIf { it.isNotBlank() }
            education = user.education?.takeIf { it.isNotBlank() }
            followersCount = user.followersCount
        }
}

/*
 * Adapts the backend's suspending photo calls to RxJava: each method wraps one call on
 * backendManager.backend().photo in rxSingle, so nothing runs until the Single is subscribed, and
 * the call's result or exception becomes its success or error.
 */
package com.fenranex.onlinedating.base.cloud

import com.fenranex.dating.backend.lib.graphql.upload.UploadProgressListener
import com.fenranex.dating.backend.models.Photo
import com.fenranex.onlinedating.base.BackendManager
import io.reactivex.Single
import java.io.File
import kotlinx.coroutines.rx2.rxSingle
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

object PhotoController : KoinComponent {

    /**
     * Looked up from Koin on first access, so a BackendManager binding must exist before any
     * method here runs.
     */
    private val backendManager by inject<BackendManager>()

    fun changeProfilePhoto(id: String): Single<Boolean> =
        rxSingle { backendManager.backend().photo.changeProfilePhoto(id) }

    fun createProfilePhoto(file: File, progress: (UploadProgressListener) -> Unit): Single<Photo> =
        rxSingle { backendManager.backend().photo.createProfilePhoto(file, progress) }

    fun deleteProfilePhoto(id: String): Single<Boolean> =
        rxSingle { backendManager.backend().photo.deleteProfilePhoto(id) }

    fun findDiscoveryUserProfilePhotos(userInfoId: String, page: Int): Single<List<Photo>> =
        rxSingle { backendManager.backend().photo.discoveryUserProfilePhotos(userInfoId, page) }
}

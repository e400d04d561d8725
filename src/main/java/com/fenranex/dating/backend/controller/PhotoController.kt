package com.fenranex.dating.backend.controller

import com.apollographql.apollo3.ApolloClient
import com.backend.ChangeProfilePhotoMutation
import com.backend.CreateProfilePhotoMutation
import com.backend.DeleteProfilePhotoMutation
import com.backend.FindDiscoveryUserProfilePhotosQuery
import com.backend.FindProfilePhotosQuery
import com.fenranex.dating.backend.graphql.GraphqlClientManager
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse
import com.fenranex.dating.backend.lib.graphql.upload.UploadProgressListener
import com.fenranex.dating.backend.models.Photo
import java.io.File

/**
 * Profile photos of the signed-in user and of other users. Uploads go through the manager so their
 * progress can be reported.
 */
class PhotoController(
    private val gqlClientManager: GraphqlClientManager,
    private val apolloClient: ApolloClient
) {

    /**
     * The signed-in user's photos; limit defaults to 20 per page.
     */
    suspend fun profilePhotos(page: Int, limit: Int = 20): List<Photo> {
        return apolloClient.query(FindProfilePhotosQuery(page = page, limit = limit)).execute()
            .throwExceptionsOrGetResponse().profilePhotos.map { Photo(it.photoFragment) }
    }

    /**
     * Uploads the file as a JPEG; progress is called while the file is sent. A refused image fails
     * with the PhotoNotAllowed error type.
     */
    suspend fun createProfilePhoto(file: File, progress: (UploadProgressListener) -> Unit): Photo {
        val mutation = CreateProfilePhotoMutation(imageFile = gqlClientManager.upload(file, "image/jpeg", progress))
        return Photo(
            apolloClient.mutation(mutation).execute()
                .throwExceptionsOrGetResponse().createProfilePhoto.photoFragment
        )
    }

    suspend fun changeProfilePhoto(id: String): Boolean {
        return apolloClient.mutation(ChangeProfilePhotoMutation(id = id)).execute()
            .throwExceptionsOrGetResponse().changeProfilePhoto
    }

    suspend fun deleteProfilePhoto(id: String): Boolean {
        return apolloClient.mutation(DeleteProfilePhotoMutation(id = id)).execute()
            .throwExceptionsOrGetResponse().deleteProfilePhoto
    }

    suspend fun discoveryUserProfilePhotos(userInfoId: String, page: Int, limit: Int = 20): List<Photo> {
        val query = FindDiscoveryUserProfilePhotosQuery(userInfoId = userInfoId, page = page, limit = limit)
        return apolloClient.query(query).execute()
            .throwExceptionsOrGetResponse().discoveryUserProfilePhotos.map { Photo(it.photoFragment) }
    }
}

/*
 * Registers or updates the device's installation record and can later clear fields from it.
 * saveInstallation sends only the arguments the caller supplies, and wraps the returned
 * installation fragment in an Installation. removeInstallationsFields clears fields of one
 * installation by id and returns the server's Boolean.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.backend.RemoveInstallationsFieldsMutation
import com.backend.SaveInstallationMutation
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse
import com.fenranex.dating.backend.models.Installation

class InstallationController(private val apolloClient: ApolloClient) {
    /**
     * Creates or updates the device's installation; only the non-null fields are sent.
     */
    suspend fun saveInstallation(
        id: String? = null,
        appId: String? = null,
        appIdentifier: String? = null,
        appName: String? = null,
        appVersion: String? = null,
        deviceId: String? = null,
        deviceToken: String? = null,
        deviceType: String? = null,
        installationId: String? = null,
        localeIdentifier: String? = null,
        portalId: String? = null,
        pushType: String? = null,
        rawReferrer: String? = null,
        timeZone: String? = null,
        userId: String? = null
    ): Installation {
        // Every parameter defaults to null, so a caller names only what it wants to send. For
        // example, saveInstallation(id = x, deviceToken = t) sends two arguments and leaves the
        // other thirteen out.
        val mutation = SaveInstallationMutation(
            id = Optional.presentIfNotNull(id),
            appId = Optional.presentIfNotNull(appId),
            appIdentifier = Optional.presentIfNotNull(appIdentifier),
            appName = Optional.presentIfNotNull(appName),
            appVersion = Optional.presentIfNotNull(appVersion),
            deviceId = Optional.presentIfNotNull(deviceId),
            deviceToken = Optional.presentIfNotNull(deviceToken),
            deviceType = Optional.presentIfNotNull(deviceType),
            installationId = Optional.presentIfNotNull(installationId),
            localeIdentifier = Optional.presentIfNotNull(localeIdentifier),
            portalId = Optional.presentIfNotNull(portalId),
            pushType = Optional.presentIfNotNull(pushType),
            rawReferrer = Optional.presentIfNotNull(rawReferrer),
            timeZone = Optional.presentIfNotNull(timeZone),
            userId = Optional.presentIfNotNull(userId)
        )
        // The Installation is built from the reply's installationFragment, not from the arguments
        // passed in.
        return Installation(
            apolloClient.mutation(mutation).execute()
                .throwExceptionsOrGetResponse().saveInstallation.installationFragment
        )
    }

    /**
     * Clears fields of the installation with this id; userId = true detaches it from its user.
     */
    suspend fun removeInstallationsFields(id: String, userId: Boolean?): Boolean {
        // A null userId is left out of the mutation entirely, so only id is sent; userId is the
        // only field this method can name.
        val mutation = RemoveInstallationsFieldsMutation(id = id, userId = Optional.presentIfNotNull(userId))
        return apolloClient.mutation(mutation).execute()
            .throwExceptionsOrGetResponse().removeInstallationFields
    }
}

package com.fenranex.onlinedating.base

import com.fenranex.dating.backend.base.BackendApp
import com.fenranex.dating.backend.graphql.GraphqlClientManager
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.models.sharepreferences.InstallationSharePreferences
import com.fenranex.onlinedating.models.sharepreferences.UserSharePreferences

/**
 * Holds the app's BackendApp. Every request reads the stored session, installation and user info
 * ids, so the same BackendApp follows login and logout; backend(true) builds a new one.
 */
class BackendManager {

    private var backendApp: BackendApp? = null

    @Synchronized
    fun backend(force: Boolean = false): BackendApp {
        val current = backendApp
        if (current != null && !force) {
            return current
        }
        val manager = GraphqlClientManager(
            Application.instance.getString(R.string.graphql_server_url),
            BaseGraphql.userAgent,
            { UserSharePreferences.getCurrentUser().session?.sessionToken },
            { InstallationSharePreferences.currentInstallation.installationId },
            { UserSharePreferences.getCurrentUser().userInfoId }
        )
        return BackendApp(manager).also { backendApp = it }
    }
}

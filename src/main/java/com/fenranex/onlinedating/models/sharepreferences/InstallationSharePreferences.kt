package com.fenranex.onlinedating.models.sharepreferences

import android.content.Context
import android.content.SharedPreferences
import com.fenranex.dating.backend.models.Portal
import com.fenranex.onlinedating.base.Application
import java.util.UUID

/**
 * This device's installation, kept in the "installation" preferences.
 */
object InstallationSharePreferences {

    val currentInstallation = CurrentInstallation()

    class CurrentInstallation {
        private val preferences: SharedPreferences
            get() = Application.instance.getSharedPreferences("installation", Context.MODE_PRIVATE)

        /** Made once per install and sent with every request. */
        val installationId: String
            @Synchronized get() = preferences.getString(INSTALLATION_ID, null)
                ?: UUID.randomUUID().toString().also { preferences.edit().putString(INSTALLATION_ID, it).commit() }

        /** The backend's id for this installation, known once it has been saved there. */
        var id: String?
            get() = preferences.getString(ID, null)
            set(value) = preferences.edit().putString(ID, value).apply()

        /** The portal this installation belongs to, once start-up has loaded it. */
        var portal: Portal? = null
    }

    private const val INSTALLATION_ID = "installationId"
    private const val ID = "id"
}

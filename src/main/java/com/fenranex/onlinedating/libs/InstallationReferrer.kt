/*
 * track reads the referrer caught by ReferrerBroadcastReceiver. Unless SharedPreferencesHelper
 * marks it as already sent, track saves the current installation with that referrer on the
 * backend, in a coroutine bridged to an Rx Single on the io scheduler. On success it stores the
 * returned id and sets the tracked flag.
 */
package com.fenranex.onlinedating.libs

import android.content.Context
import com.fenranex.onlinedating.base.BackendManager
import com.fenranex.onlinedating.base.ReferrerBroadcastReceiver
import com.fenranex.onlinedating.models.sharepreferences.InstallationSharePreferences
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxSingle
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

/**
 * Sends the install referrer (from the Play Store's install broadcast) with this installation,
 * once per install; a failed send is tried again on the next launch.
 */
class InstallationReferrer(private val context: Context) : KoinComponent {

    private val backendManager: BackendManager by inject()

    fun track() {
        val preferences = SharedPreferencesHelper.instance
        // With no referrer yet, there is nothing to send.
        val rawReferrer = ReferrerBroadcastReceiver.getRawReferrer() ?: return
        if (preferences.rawReferrerTracked) {
            return
        }
        val installation = InstallationSharePreferences.currentInstallation
        rxSingle {
            backendManager.backend().installation.saveInstallation(
                id = installation.id,
                appIdentifier = context.packageName,
                installationId = installation.installationId,
                rawReferrer = rawReferrer
            )
        }
            .subscribeOn(Schedulers.io())
            .subscribe({
                // The backend's id is written back to the current installation. The empty error
                // handler leaves rawReferrerTracked false.
                installation.id = it.id
                preferences.rawReferrerTracked = true
            }, { })
    }
}

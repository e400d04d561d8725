package com.fenranex.onlinedating.base

import com.fenranex.onlinedating.libs.SharedPreferencesHelper
import com.fenranex.onlinedating.models.sharepreferences.InstallationSharePreferences
import com.fenranex.onlinedating.models.sharepreferences.UserSharePreferences
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxCompletable
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

/**
 * Keeps this device's installation on the backend: its app, portal, push token, locale and, once
 * someone signs in, its user. The saves emit a single null Void when they are done.
 */
object InstallationManager : KoinComponent {

    private val backendManager: BackendManager by inject()

    /** Saves the installation as the app starts, with the stored user if one is signed in. */
    fun saveOnMain(): Single<Void?> = save().toVoid()

    /** Saves the installation right after a sign-in, so it carries the new user. */
    fun saveAfterLogin(): Single<Void?> = save().toVoid()

    /** Detaches the signed-in user from this installation (on logout). */
    fun removeUser(): Completable = rxCompletable {
        val id = InstallationSharePreferences.currentInstallation.id ?: return@rxCompletable
        backendManager.backend().installation.removeInstallationsFields(id, userId = true)
    }

    private fun save() = rxCompletable {
        val installation = InstallationSharePreferences.currentInstallation
        val portal = installation.portal
            ?: runCatching { Application.instance.getPortal().await() }.getOrNull()
        val context = Application.instance
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val saved = backendManager.backend().installation.saveInstallation(
            id = installation.id,
            appId = portal?.appId,
            appIdentifier = context.packageName,
            appName = context.applicationInfo.loadLabel(context.packageManager).toString(),
            appVersion = packageInfo.versionName,
            deviceToken = SharedPreferencesHelper.instance.fcmPushToken,
            deviceType = "android",
            installationId = installation.installationId,
            localeIdentifier = Locale.getDefault().toString(),
            portalId = portal?.id,
            pushType = "gcm",
            timeZone = TimeZone.getDefault().id,
            userId = UserSharePreferences.getCurrentUser().session?.userId
        )
        installation.id = saved.id
    }

    /** The callers take the result as a Void, whose only value is null. */
    private fun Completable.toVoid(): Single<Void?> = object : Single<Void?>() {
        override fun subscribeActual(observer: SingleObserver<in Void?>) {
            this@toVoid.subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) = observer.onSubscribe(d)
                override fun onComplete() = observer.onSuccess(nothing())
                override fun onError(e: Throwable) = observer.onError(e)
            })
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> nothing(): T = null as T
}

/*
 * Caches the app, language, portal, server time, time and device installation, loading each from
 * the backend the first time it is asked for. Each getter returns a Single that emits the cached
 * value if one is set, and otherwise runs the lookup and stores the result on success. Portal
 * lookup uses the installation's portal if there is one, and otherwise looks up the app and then
 * the language. A not-found error falls back to the app's default portal. The companion holds a
 * shared instance, and creating it starts the asynchronous installation load.
 */
package com.fenranex.onlinedating.base

import com.parse.ParseException
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.models.App
import com.fenranex.onlinedating.models.Installation
import com.fenranex.onlinedating.models.Language
import com.fenranex.onlinedating.models.Portal
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxSingle
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import java.util.Date

class OldAppData : KoinComponent {

    companion object {
        val instance = OldAppData()
    }

    private var app: App? = null
    private var language: Language? = null
    private var portal: Portal? = null
    private var serverTime: Long? = null
    private var installation: Installation? = null

    /**
     * Built from the cached server time and, like serverTime and installation, kept by flush.
     */
    private var time: Time? = null

    val backendManager: BackendManager by inject()

    init {
        initInstallation()
    }

    private fun initInstallation() {
        // Returns early once the installation is loaded, so later calls start no second lookup.
        installation?.also { return }
        // The result arrives later, so installation stays null until then, and getPortalAsync
        // takes the app and language path in the meantime.
        Installation.deviceInstallationAsync
            .observeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                { setInstallation(installation = it) },
                { ignoreInstallationError(e = it) }
            )
    }

    fun flush() {
        this.app = null
        this.language = null
        this.portal = null
    }

    /**
     * The cache is checked when the method is called, not when the Single is subscribed, and the
     * lookup result is stored only on success.
     */
    fun getAppAsync(): Single<App> = app
        ?.let { Single.create<App> { emitCachedApp(emitter = it) } }
        ?: App.findAppByAndroidIdentifierAsync("com.fenranex.onlinedating")
            .doOnSuccess { setApp(app = it) }

    fun getLanguageAsync(): Single<Language> =
        language
            ?.let { Single.create<Language> { emitter -> emitCachedLanguage(emitter = emitter) } }
            ?: Language.findAsync(Application.instance.getString(R.string.locale))
                .doOnSuccess { setLanguage(language = it) }

    fun getPortalAsync(): Single<Portal> {
        portal
            ?.let { return Single.create<Portal> { emitCachedPortal(emitter = it) } }
            ?: run {
                // If the installation has a portal, this expression's value is dropped and control
                // falls through to the lookup by id below.
                installation?.getPortal()
                    ?: run {
                        // These locals carry the results of earlier steps to later steps and to
                        // the fallback. If getAppAsync fails, app stays null and the fallback
                        // passes the error on.
                        var app: App? = null
                        var language: Language? = null
                        return getAppAsync()
                            .flatMap { createdApp ->
                                app = createdApp
                                getLanguageAsync()
                            }
                            .flatMap { createdLanguage ->
                                language = createdLanguage
                                Portal.findAsync(app!!, language!!)
                            }
                            .onErrorResumeNext { fallbackToDefaultPortal(app, it) }
                            .doOnSuccess { setPortalAndInitInstallation(portal = it) }
                    }
            }

        // Reached only when the installation and its portal are non-null; the portal is fetched
        // again by objectId and then cached.
        return Portal.findByIdAsync(installation!!.getPortal()!!.objectId)
            .doOnSuccess { setPortal(portal = it) }
    }

    private fun emitCachedApp(emitter: SingleEmitter<App>) = emitter.onSuccess(app!!)

    private fun setApp(app: App) {
        this.app = app
    }

    private fun emitCachedLanguage(emitter: SingleEmitter<Language>) =
        emitter.onSuccess(language!!)

    private fun setLanguage(language: Language) {
        this.language = language
    }

    private fun setPortal(portal: Portal) {
        this.portal = portal
    }

    private fun setPortalAndInitInstallation(portal: Portal) {
        this.portal = portal
        initInstallation()
    }

    private fun emitCachedPortal(emitter: SingleEmitter<Portal>) = emitter.onSuccess(portal!!)

    private fun fallbackToDefaultPortal(app: App?, e: Throwable) =
        Single.create<Portal> { emitter -> emitDefaultPortalOrError(e, app, emitter) }

    /**
     * After the first fetch the server time is cached until the object is discarded, because flush
     * does not clear it.
     */
    fun getServerTimeAsync(): Single<Long> {
        serverTime
            ?.let { return Single.create<Long> { emitCachedServerTime(emitter = it) } }

        return rxSingle {
            backendManager.backend().server.time().millis
        }
            .doOnSuccess { setServerTime(it) }
    }

    private fun emitCachedServerTime(emitter: SingleEmitter<Long>) =
        emitter.onSuccess(serverTime!!)

    private fun setServerTime(serverTime: Long) {
        this.serverTime = serverTime
    }

    /**
     * A serverTime of 1000 gives Time(Date(1000)), one second after the epoch, and that value is
     * reused on every later call.
     */
    fun getTime(): Single<Time> {
        time
            ?.let {
                return Single.create<Time> { emitCachedTime(emitter = it) }
            }

        return getServerTimeAsync()
            .flatMap { toTimeSingle(it) }
            .doOnSuccess { setTime(time = it) }
    }

    private fun emitCachedTime(emitter: SingleEmitter<Time>) =
        emitter.onSuccess(time!!)

    private fun toTimeSingle(serverTime: Long) =
        Single.create<Time> { emitTime(serverTime = serverTime, emitter = it) }

    private fun emitTime(serverTime: Long, emitter: SingleEmitter<Time>) =
        emitter.onSuccess(Time(Date(serverTime)))

    private fun setTime(time: Time) {
        this.time = time
    }

    private fun setInstallation(installation: Installation) {
        this.installation = installation
    }

    @Suppress("EmptyFunctionBlock")
    private fun ignoreInstallationError(e: Throwable) {
        // ignore errors
    }

    private fun emitDefaultPortalOrError(e: Throwable, app: App?, emitter: SingleEmitter<Portal>) {
        // All three conditions must hold. A failure elsewhere, or an unknown app, passes the
        // original error on unchanged.
        if (e is ParseException && e.code == ParseException.OBJECT_NOT_FOUND && app != null) {
            // Falls back to the app's default portal.
            emitter.onSuccess(app.defaultPortal)
        } else {
            emitter.onError(e)
        }
    }
}

/*
 * Extends Parse's installation record with the user, app, portal, device id, raw referrer and
 * server-clock offset fields. The companion keeps one cached instance that the asynchronous path
 * fills after loading on the computation scheduler. It also exposes the private field keys through
 * getters. setCurrentInstallation and the setters only change the object in memory.
 * saveRawReferrer and updatePortal also queue a save with saveEventually.
 */
package com.fenranex.onlinedating.models

import com.parse.ParseClassName
import com.parse.ParseInstallation
import com.parse.SaveCallback
import com.fenranex.onlinedating.base.ReferrerBroadcastReceiver
import com.fenranex.onlinedating.libs.DeviceLib
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers
import java.util.Date

/**
 * Maps this subclass to Parse's _Installation class name.
 */
@ParseClassName("_Installation")
class Installation: ParseInstallation() {

    companion object {

        private const val userKey: String = "user"
        private  const val appKey: String = "app"
        private const val portalKey: String = "portal"
        private const val deviceIdKey: String = "deviceId"
        private const val rawReferrerKey: String = "rawReferrer"
        private const val serverTimeOffsetKey = "serverTimeOffset"

        /**
         * Filled by the first successful asynchronous load and shared by later subscribers.
         */
        private var currentInstallation: Installation? = null

        /**
         * Fetches the current installation on the computation scheduler and hands it to
         * onInstallationLoaded or onInstallationError.
         */
        private fun emitCurrentInstallation(emitter: SingleEmitter<Installation>) {
            if (currentInstallation != null) {
                emitter.onSuccess(currentInstallation!!)
            }
            Single.just(ParseInstallation.getCurrentInstallation())
                .subscribeOn(
                    Schedulers.computation()
                ).subscribe(
                    { installation: ParseInstallation -> onInstallationLoaded(emitter, installation) },
                    { throwable: Throwable -> onInstallationError(emitter, throwable) })
        }

        private fun onInstallationLoaded(emitter: SingleEmitter<Installation>, installation: ParseInstallation?) {
            try {
                // If Parse returns an object that is not this subclass, the cast throws and the
                // emitter receives that error instead.
                currentInstallation = installation as Installation
                emitter.onSuccess(installation)
            } catch (e: Exception) {
                emitter.onError(e)
            }

        }

        private fun onInstallationError(emitter: SingleEmitter<Installation>, throwable: Throwable) {
            emitter.onError(throwable)
        }

        fun getDeviceInstallation(): Installation? {
            return ParseInstallation.getCurrentInstallation() as Installation?
        }

        /**
         * Each access builds a new Single; the load runs only when it is subscribed.
         */
        val deviceInstallationAsync: Single<Installation>
            get() = Single.create <Installation> { e -> emitCurrentInstallation(e) }

        /**
         * These getters expose the private field keys to code outside this class.
         */
        fun getFIELD_APP(): String {
            return appKey
        }

        fun getFIELD_DEVICE_ID(): String {
            return deviceIdKey
        }

        fun getFIELD_PORTAL(): String {
            return portalKey
        }

        fun getFIELD_RAW_REFERRER(): String {
            return rawReferrerKey
        }

        fun getFIELD_SERVER_TIME_OFFSET(): String {
            return serverTimeOffsetKey
        }

        fun getFIELD_USER(): String {
            return userKey
        }

    }

    fun getApp(): App? {
        return this.getParseObject(appKey) as App?
    }

    fun setApp(app: App?) {
        this.put(appKey, app)
    }

    fun getDeviceId(): String? {
        return this.getString(deviceIdKey)
    }

    fun setDeviceId(deviceId: String?) {
        this.put(deviceIdKey, deviceId)
    }

    fun getPortal(): Portal? {
        return this.getParseObject(portalKey) as Portal?
    }

    fun setPortal(portal: Portal?) {
        this.put(portalKey, portal)
    }

    private fun getRawReferrer(): String? {
        return this.getString(rawReferrerKey)
    }

    private fun setRawReferrer(rawReferrer: String) {
        this.put(rawReferrerKey, rawReferrer)
    }

    /**
     * Estimated server time is the local clock plus the stored offset; e.g. an offset of 500 and a
     * local time of 2000000 give 2000500.
     */
    val possibleServerTime: Long
        get() = getServerTimeOffset() + Date().time

    fun getServerTimeOffset(): Long {
        return this.getLong(serverTimeOffsetKey)
    }

    /**
     * Stores server time minus local time; e.g. a server time of 1000500 against a local time of
     * 1000000 stores 500. put does not save by itself.
     */
    fun setServerTimeOffset(serverTimeMilliseconds: Long) {
        val serverTimeOffset = serverTimeMilliseconds - Date().time
        this.put(serverTimeOffsetKey, serverTimeOffset)
    }

    fun removeUser() {
        this.remove(userKey)
    }

    /**
     * Keeps only the first referrer stored; null or later values are ignored. The save is queued
     * with saveEventually.
     */
    fun saveRawReferrer(rawReferrer: String?) {
        if (rawReferrer != null && getRawReferrer() == null) {
            setRawReferrer(rawReferrer)
            saveEventually()
        }
    }

    /**
     * Fills fields in memory without saving. The user is set when someone is logged in, and app
     * and portal only while empty. The device id is overwritten whenever one is available, and the
     * referrer is set only if none is stored yet.
     */
    fun setCurrentInstallation(app: App, portal: Portal) {
        if (User.isLogged) {
            setUser(User.loggedUser!!)
        }
        if (getApp() == null) {
            setApp(app)
        }
        if (getPortal() == null) {
            setPortal(portal)
        }
        val androidDeviceId = DeviceLib.getAndroidDeviceId()
        androidDeviceId?.also { setDeviceId(it) }

        if (ReferrerBroadcastReceiver.getRawReferrer() != null && getRawReferrer() == null) {
            setRawReferrer(ReferrerBroadcastReceiver.getRawReferrer()!!)
        }
    }

    fun setUser(user: User) {
        this.put(userKey, user)
    }

    /**
     * Replaces the portal even when one is set, unlike setCurrentInstallation, then queues a save
     * that reports to the callback.
     */
    fun updatePortal(portal: Portal, callback: SaveCallback) {
        this.setPortal(portal)
        this.saveEventually(callback)
    }
}

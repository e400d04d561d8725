/*
 * Keeps one process-wide Ads object that the request and dialog classes read back through
 * getInstance. Builder turns a server string and preferences into a Configuration. init wraps that
 * Configuration with the application context, and Constants is derived from the server once per
 * instance, whereas getMobileData builds a fresh MobileData on each call. init must run before any
 * fetcher is constructed, because they dereference getInstance() with !!.
 */
package com.fenranex.ads.sdk.android

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.fenranex.ads.sdk.android.base.AdsPreferences
import com.fenranex.ads.sdk.android.base.Constants
import com.fenranex.ads.sdk.android.base.MobileData

/**
 * The SDK's entry point: init stores the server and preferences every request reads.
 */
class Ads private constructor(val context: Context, private val configuration: Configuration) {

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    val constants = Constants(configuration.server)

    fun getMobileData(): MobileData = MobileData(context, configuration.preferences)

    class Configuration internal constructor(internal val server: String, internal val preferences: AdsPreferences)

    class Builder {
        // lateinit: calling build() before server() throws when server is read.
        private lateinit var server: String
        private var preferences = AdsPreferences()

        fun server(server: String) = apply { this.server = server }

        fun preferences(preferences: AdsPreferences) = apply { this.preferences = preferences }

        fun build() = Configuration(server, preferences)
    }

    companion object {
        const val SYSTEM_VERSION = "1.0"

        @JvmField
        internal var instance: Ads? = null

        fun getInstance(): Ads? = instance

        fun init(context: Context, configuration: Configuration) {
            // The application context is stored rather than the context passed in. A second init
            // replaces the instance, and callers that already hold the old one keep it.
            instance = Ads(context.applicationContext, configuration)
        }
    }
}

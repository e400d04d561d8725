/*
 * Collects device, locale, screen, network and targeting details into a string map that is sent as
 * request query parameters. The map is built on the first read of queryParams and then cached per
 * instance, so later changes to orientation, time or connectivity are not reflected. The
 * advertising id lives in the companion and is shared by every instance; the three-argument
 * constructor sets it and builds the map at once. Each private getter reads one value from the
 * Context, Build, or the default Locale and TimeZone.
 */
package com.fenranex.ads.sdk.android.base

import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.view.WindowManager
import com.fenranex.ads.sdk.android.Ads
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import kotlin.math.sqrt

class MobileData {

    companion object {
        /**
         * Shared by all instances, so an instance built without an id still sends the last one
         * set; null or empty leaves gadid out.
         */
        var gAdId: String? = null
    }

    /**
     * Cache filled by the first queryParams read; null means not yet built.
     */
    private var mQueryParams: Map<String, String>? = null
    private var context: Context? = null
    private var preferences: AdsPreferences? = null

    constructor(context: Context) {
        this.context = context
    }

    constructor(context: Context,
                sdkPreferences: AdsPreferences) {
        this.context = context
        preferences = sdkPreferences
    }

    constructor(context: Context,
                gadid: String,
                sdkPreferences: AdsPreferences) {
        this.context = context
        gAdId = gadid
        preferences = sdkPreferences
        // Reading the property forces the cached map to be built now, capturing the current device
        // state.
        queryParams
    }

    /**
     * Synchronized so concurrent first reads build the map only once; afterwards the same map is
     * returned.
     */
    @get:Synchronized
    val queryParams: Map<String, String>
        get() {
            if (mQueryParams == null) {
                val params = HashMap<String, String>()
                params["package"] = packageName
                params["locale"] = language
                params["country"] = country
                params["screen_orientation"] = orientation
                params["screen_resolution"] = resolution
                params["screen_inches"] = inchesSize
                params["device_brand"] = deviceBrand
                params["device_model"] = deviceModel
                params["os_name"] = osName
                params["os_version"] = osVersion
                params["wifi_connection"] = isWifiConnection
                params["time_local"] = localTime
                params["time_zone"] = timeZone
                params["ads_system_version"] = Ads.SYSTEM_VERSION
                if (gAdId != null && gAdId != "") {
                    params["gadid"] = gAdId!!
                }
                preferences?.let {
                    it.age?.let { age -> params["age"] = age.toString() }
                    // Age is sent as its decimal string and gender as lowercase male or female; a
                    // null field is omitted.
                    it.gender?.let { gender ->
                        if (it.gender == AdsPreferences.Gender.MALE) {
                            params["gender"] = "male"
                        } else if (it.gender == AdsPreferences.Gender.FEMALE) {
                            params["gender"] = "female"
                        }
                    }
                }

                mQueryParams = params
            }

            return mQueryParams!!
        }

    private val country: String
        get() {
            var country = ""
            // Prefers the SIM's country code; if the telephony lookup throws, the result is empty
            // and the locale fallback is skipped.
            try {
                val manager = context!!.getSystemService(
                        Context.TELEPHONY_SERVICE
                ) as TelephonyManager
                country = manager.simCountryIso
            } catch (e: Exception) {
                return ""
            }
            try {
                // A SIM without a country gives an empty string, so the default locale's country
                // (for example US) is used instead.
                if (country.isEmpty() || country.length < 2) {
                    country = Locale.getDefault().country
                }
            } catch (e: Exception) {
            }
            return country
        }

    private val deviceBrand: String
        get() = Build.BRAND

    private val deviceModel: String
        get() = Build.MODEL

    private val inchesSize: String
        get() = try {
            val dm = DisplayMetrics()
            val wm = context!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            display.getMetrics(dm)
            // Physical width and height come from pixels divided by dots per inch; e.g. 1080/420 ≈
            // 2.57 and 2340/420 ≈ 5.57 give a diagonal of about 6.136.
            val x = dm.widthPixels / dm.xdpi
            val y = dm.heightPixels / dm.ydpi
            val screenInches = sqrt((x * x + y * y).toDouble())
            // Rounds to two decimals by scaling by 100, so 6.136 becomes 614 and then 6.14; any
            // failure reports 0.0.
            val l = Math.round(screenInches * 100.0)
            (l / 100.0).toString()
        } catch (e: Exception) {
            "0.0"
        }

    private val language: String
        get() = Locale.getDefault().language

    /**
     * Epoch milliseconds rather than a formatted local time; the zone is sent separately.
     */
    private val localTime: String
        get() = System.currentTimeMillis().toString()

    private val orientation: String
        get() {
            val orientation = context!!.resources.configuration.orientation
            // Any value other than landscape, including undefined, reports portrait.
            return if (orientation == Configuration.ORIENTATION_LANDSCAPE) "landscape" else "portrait"
        }

    private val osName: String
        get() = "android"

    private val osVersion: String
        get() = Build.VERSION.RELEASE

    private val packageName: String
        get() = context!!.packageName


    private val resolution: String
        get() {
            val dm = DisplayMetrics()
            val windowManager = context!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(dm)
            // Pixel size written as width x height, for example 1080x2340.
            return "${dm.widthPixels}x${dm.heightPixels}"
        }

    private val timeZone: String
        get() {
            return try {
                // Short name of the default zone's standard time, ignoring daylight saving; a
                // failure gives an empty string.
                TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)
            } catch (e: Exception) {
                ""
            }
        }

    private val isWifiConnection: String
        get() {
            val connManager = context!!.getSystemService(
                    Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            // Reports 1 only when Wi-Fi network info exists and is connected, otherwise 0.
            return if (mWifi?.isConnected != null && mWifi.isConnected) "1" else "0"
        }
}

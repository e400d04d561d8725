package com.fenranex.ads.sdk.android.rest

import com.fenranex.ads.sdk.android.Ads
import com.fenranex.ads.sdk.android.base.AdException
import com.fenranex.ads.sdk.android.base.UrlDataFetcher
import com.google.gson.Gson
import java.lang.reflect.Type
import okhttp3.FormBody

/**
 * The form every request posts: the device profile plus the request's own fields.
 */
internal fun adsRequestBody(fields: Map<String, String>): FormBody {
    val builder = UrlDataFetcher.getDefaultAuthTokenRequestBodyBuilder()
    for ((key, value) in Ads.getInstance()!!.getMobileData().queryParams + fields) {
        builder.add(key, value)
    }
    return builder.build()
}

/**
 * Posts the form and parses the JSON answer; on failure the callback gets the empty value and the
 * error.
 */
internal open class AdDataFetcher<T>(url: String, private val type: Type, private val empty: T, fields: Map<String, String> = emptyMap()) :
    UrlDataFetcher(REQUEST_TYPE.POST, url) {

    private var callback: ((T, AdException?) -> Unit)? = null

    fun setCallback(callback: (T, AdException?) -> Unit) {
        this.callback = callback
    }

    init {
        setRequestBody(adsRequestBody(fields))
        dataProcessorCallback = object : DataProcessorCallback<String?> {
            override fun done(result: String?, e: AdException?) {
                var error = e
                val response: T? = if (e != null) null else try {
                    Gson().fromJson<T>(result, type)
                } catch (ex: Exception) {
                    error = AdException(ex)
                    null
                }
                callback?.invoke(response ?: empty, error)
            }
        }
    }
}

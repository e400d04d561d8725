/*
 * Base for ad requests. execute builds a POST or GET for url and sends it asynchronously with
 * OkHttp; for PARSE it hands url straight to the callback. Subclasses set dataProcessorCallback,
 * and for POST the body through setRequestBody, before calling execute. Network results are posted
 * to the main handler of the Ads instance, so callbacks run there, and nothing is delivered if
 * that instance or handler is null.
 */
package com.fenranex.ads.sdk.android.base

import com.fenranex.ads.sdk.android.Ads
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

abstract class UrlDataFetcher(private val mRequestType: REQUEST_TYPE, var url: String) {

    enum class REQUEST_TYPE {
        POST, GET, PARSE
    }

    /**
     * Each fetcher creates its own client in init.
     */
    private val mClient: OkHttpClient
    protected var dataProcessorCallback: DataProcessorCallback<in String?>? = null
    private var mRequestBody: RequestBody? = null

    private fun createRequest() {
        // PARSE requests hand the url itself back to the callback without any network call
        if (mRequestType == REQUEST_TYPE.PARSE) {
            dataProcessorCallback?.done(url, null)
            return
        }
        val builder = Request.Builder().url(url)
        if (mRequestType == REQUEST_TYPE.POST) {
            // POST needs setRequestBody to have been called first, otherwise this throws.
            builder.post(mRequestBody!!)
        } else if (mRequestType == REQUEST_TYPE.GET) {
            builder.get()
        }
        val request = builder.build()
        mClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Ads.getInstance()?.mainHandler?.post{
                    dataProcessorCallback?.done(null, AdException(e))
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read on OkHttp's background thread before posting, and any HTTP
                // status, including error codes, reaches the callback as a result string with no
                // exception.
                val responseString = response.body!!.string()
                Ads.getInstance()?.mainHandler?.post{
                    dataProcessorCallback?.done(responseString, null)
                }

            }
        })
    }

    open fun execute() {
        createRequest()
    }

    protected fun setRequestBody(body: RequestBody) {
        mRequestBody = body
    }

    interface DataProcessorCallback<T> {
        fun done(result: T?, e: AdException?)
    }

    companion object {
        fun getDefaultAuthTokenRequestBodyBuilder(): FormBody.Builder {
            return FormBody.Builder()
        }
    }

    init {
        mClient = OkHttpClient()
    }
}

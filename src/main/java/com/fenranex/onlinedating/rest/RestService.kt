/*
 * Sends form-encoded POST requests to one backend endpoint, built from a server URL resource plus
 * the path given by the subclass, and returns the reply body as an RxJava Single. post builds the
 * request, call runs it, and readBody turns it into text; getIdFromData lets subclasses pull an id
 * out of that text as a further step.
 */
package com.fenranex.onlinedating.rest

import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.Application
import io.reactivex.Single
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

/**
 * Base class for queries that are posted as form data to the backend.
 */
open class RestService(
    path: String
) {
    /**
     * The path is appended as is, so any separator must be part of the resource string.
     */
    private val baseUrl = Application.instance.getString(R.string.rest_server_url) + path

    private val client by lazy { OkHttpClient() }

    private fun call(request: Request): Single<Response> {
        // Deferred so the blocking execute happens on each subscription, on the subscriber's
        // thread, not when post is called.
        return Single.defer {
            try {
                val response = client.newCall(request).execute()

                if (response.isSuccessful) {
                    Single.just(response)
                } else {
                    // Failed responses are closed here since nothing reads their body; the error
                    // carries the HTTP status message.
                    response.close()
                    Single.error(Exception(response.message))
                }
            } catch (e: IOException) {
                Single.error(e)
            } catch (e: Exception) {
                Single.error(e)
            }
        }
    }

    private fun buildFormBody(data: HashMap<String, String>): FormBody {
        val builder = FormBody.Builder()

        for ((key, value) in data) {
            builder.add(key, value)
        }

        return builder.build()
    }

    private fun readBody(response: Response): Single<String> {
        val result = response.body?.string()

        if (result == null) {
            return Single.error(Exception("Response is null"))
        }

        return Single.just(result)
    }

    protected fun getIdFromData(data: String): Single<String> {
        return try {
            val value = JSONObject(data).getString("id")

            if (value == null) {
                Single.error(Exception("Id is null"))
            } else {
                Single.just(value)
            }
        } catch (e: JSONException) {
            Single.error(e)
        } catch (e: Exception) {
            Single.error(e)
        }
    }

    fun post(
        payload: HashMap<String, String>
    ): Single<String> {
        return call(
            Request.Builder()
                .url(baseUrl)
                .post(buildFormBody(payload))
                .build()
        ).flatMap { readBody(it) }
    }
}

/*
 * Builds an Apollo client for the backend and wraps files as uploads that report progress.
 * getGraphqlClient adds an OkHttp interceptor that puts identifying headers on each HTTP request.
 * It also registers adapters for the DateTime and Upload scalars and adds an Apollo interceptor
 * that rewrites network failures as GraphqlException. Upload bytes are read from disk only when
 * Apollo writes the request body.
 */
package com.fenranex.dating.backend.graphql

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Upload
import com.apollographql.apollo3.api.UploadAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.apollographql.apollo3.interceptor.ApolloInterceptor
import com.apollographql.apollo3.interceptor.ApolloInterceptorChain
import com.apollographql.apollo3.network.okHttpClient
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlExceptionErrorType
import com.fenranex.dating.backend.lib.graphql.upload.UploadProgressListener
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import okhttp3.OkHttpClient
import okio.BufferedSink
import okio.source
import org.joda.time.DateTime

/**
 * Builds the Apollo client for the backend. The three lambdas are read on every request, so one
 * client keeps sending the current session, installation and user info id after login or logout.
 */
class GraphqlClientManager(
    private val serverUrl: String,
    private val userAgent: String,
    private val sessionToken: () -> String?,
    private val installationId: () -> String?,
    private val userInfoId: () -> String?
) {

    /**
     * Each call creates a fresh OkHttpClient and ApolloClient; nothing is cached in this class.
     */
    fun getGraphqlClient(): ApolloClient {
        // The interceptor runs once per HTTP request, and header() replaces any earlier header of
        // the same name on that request.
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val builder = chain.request().newBuilder()
                    .header("X-Parse-Application-Id", "PARSE_APPLICATION_ID")
                    .header("X-Parse-Client-Version", "1.17.3")
                    .header("User-Agent", userAgent)
                // Each of these headers is set only when its lambda returns a non-null value, so a
                // missing session, installation or user info id leaves that header out.
                sessionToken()?.let { builder.header("X-Parse-Session-Token", it) }
                installationId()?.let { builder.header("X-Parse-Installation-Id", it) }
                userInfoId()?.let { builder.header("X-Parse-User-Info-Id", it) }
                chain.proceed(builder.build())
            }
            .readTimeout(60, TimeUnit.SECONDS)
            .build()

        // These adapters define how DateTime and Upload values are read and written for every
        // operation run on this client.
        return ApolloClient.Builder()
            .serverUrl(serverUrl)
            .okHttpClient(okHttpClient)
            .addCustomScalarAdapter(com.backend.type.DateTime.type, DateTimeAdapter)
            .addCustomScalarAdapter(com.backend.type.Upload.type, UploadAdapter)
            .addInterceptor(NetworkExceptionInterceptor)
            .build()
    }

    /**
     * An Upload of the file whose writing reports the share already sent to progress.
     */
    fun upload(file: File, contentType: String, progress: (UploadProgressListener) -> Unit): Upload =
        ProgressUpload(file, contentType, progress)

    private class ProgressUpload(
        private val file: File,
        override val contentType: String,
        private val progress: (UploadProgressListener) -> Unit
    ) : Upload {
        // The length is read once, here, and is the divisor for every progress value.
        override val contentLength: Long = file.length()
        override val fileName: String = file.name

        override fun writeTo(sink: BufferedSink) {
            file.source().use { source ->
                var sent = 0L
                while (true) {
                    // Each pass moves at most 8192 bytes from the file into the sink's buffer;
                    // read may return fewer.
                    val read = source.read(sink.buffer, 8192)
                    // A value of -1 means end of file. An empty file ends at once, so progress is
                    // never called for it and the division never sees a zero length.
                    if (read == -1L) break
                    // Complete segments are pushed on so the buffer does not hold the whole file;
                    // a partial tail stays buffered.
                    sink.emitCompleteSegments()
                    sent += read
                    // Counts bytes handed to the sink. For a 20000-byte file the calls report
                    // about 40.96, 81.92 and 100.
                    progress(UploadProgressListener(sent * 100f / contentLength))
                }
            }
        }
    }

    /**
     * DateTime travels as an ISO 8601 string.
     */
    private object DateTimeAdapter : Adapter<DateTime> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DateTime =
            DateTime(reader.nextString())

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DateTime) {
            // toString gives the ISO form with the value's own offset, so the DateTime's zone
            // decides the offset that is sent.
            writer.value(value.toString())
        }
    }

    /**
     * Turns a request that never reached the server into a GraphqlException of type
     * ApolloNetworkException.
     */
    private object NetworkExceptionInterceptor : ApolloInterceptor {
        override fun <D : Operation.Data> intercept(
            request: ApolloRequest<D>,
            chain: ApolloInterceptorChain
        ): Flow<ApolloResponse<D>> = chain.proceed(request).catch {
            // Anything other than ApolloNetworkException is rethrown unchanged.
            throw if (it is ApolloNetworkException) {
                // The original exception stays as the cause. The single error type makes
                // containsErrorType(GraphqlExceptionErrorType.ApolloNetworkException) true.
                GraphqlException(it.message, listOf(GraphqlExceptionErrorType.ApolloNetworkException.name), it)
            } else it
        }
    }
}

/*
 * Builds and caches an Apollo GraphQL client whose OkHttp layer adds Parse-style headers to every
 * request. apollo() first collects the logged-in user and device installation into an envelope and
 * resolves the user's info id asynchronously. It then reuses the cached client unless none exists
 * or the envelope differs from the one the client was built for. The client and its envelope live
 * in companion-object state that every caller shares.
 */
package com.fenranex.onlinedating.base

import android.content.pm.PackageManager
import android.os.Build
import com.apollographql.apollo.ApolloClient
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.cloud.UserInfoController
import com.fenranex.onlinedating.models.Installation
import com.fenranex.onlinedating.models.User
import io.reactivex.Single
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

class BaseGraphql {
    /**
     * Holds the identity used for request headers; userInfoId starts null and only fetch fills it
     * in.
     */
    class BaseGraphqlUserEnvelope(val user: User?, val installation: Installation?) {
        var userInfoId: String? = null

        /**
         * With no user, the envelope is emitted unchanged and userInfoId stays null. Otherwise
         * fetch waits for UserInfoController's lookup by objectId and stores the result on this
         * same instance before emitting it.
         */
        fun fetch(): Single<BaseGraphqlUserEnvelope> {
            return if (user != null) {
                UserInfoController.getUserInfoId(user.objectId)
                        .flatMap { userInfoId = it; Single.just(this) }
            } else {
                Single.just(this)
            }
        }
    }

    companion object {
        private var apolloClient: ApolloClient? = null
        /**
         * The envelope the cached client was built from; hasChanged compares against it to decide
         * on a rebuild.
         */
        private var envelope: BaseGraphqlUserEnvelope? = null

        val userAgent : String
            get() {
                // If getPackageInfo throws NameNotFoundException, version stays "unknown".
                // Otherwise, for package "com.example.app" with versionCode 42, it becomes
                // "com.example.app/42".
                var packageName = "unknown"
                var version = packageName

                try {
                    packageName = Application.instance.packageName
                    val packageInfo = Application.instance.getPackageManager().getPackageInfo(packageName, 0)
                    version = "$packageName/${packageInfo.versionCode}"
                } catch (e : PackageManager.NameNotFoundException) { /* no op */}

                return "Parse Android SDK 1.17.3 ($version) API Level ${Build.VERSION.SDK_INT}"
            }

        fun apollo(): Single<ApolloClient> {
            return getUserEnvelope()
                    .flatMap { resolveApolloClient(it) }
        }

        private fun resolveApolloClient(newEnvelope: BaseGraphqlUserEnvelope): Single<ApolloClient> {
            return if (apolloClient == null || hasChanged(newEnvelope)) {
                        // The envelope is replaced at once, but the client is cached only after
                        // the build emits successfully, so the two fields are set at different
                        // moments.
                        envelope = newEnvelope

                        getOkHttpClient(newEnvelope)
                                .flatMap {
                                    buildApolloClient(it)
                                }
                                .doAfterSuccess {
                                    cacheApolloClient(it)
                                }
                    } else {
                        Single.just(apolloClient)
                    }
        }

        private fun buildApolloClient(okHttpClient: OkHttpClient): Single<ApolloClient> {
            val apolloClient = ApolloClient.builder()
                    .okHttpClient(okHttpClient)
                    .serverUrl(Application.instance.getString(R.string.graphql_server_url))
                    .build()
            return Single.just(apolloClient)
        }

        private fun cacheApolloClient(client: ApolloClient): Unit {
            apolloClient = client
        }

        private fun getOkHttpClient(envelope: BaseGraphqlUserEnvelope): Single<OkHttpClient>  {

            // The interceptor closes over this envelope, so its headers keep the identity from
            // build time. A different identity therefore needs a new client, which
            // resolveApolloClient builds when hasChanged reports a difference.
            val headerInterceptor = object : Interceptor {
                @Throws(IOException::class)
                override fun intercept(chain: Interceptor.Chain): Response {
                    val original = chain.request()

                    val builder = original.newBuilder()
                            .method(original.method, original.body)
                            .header("X-Parse-Application-Id", "PARSE_APPLICATION_ID")
                            .header("X-Parse-Client-Version", "1.17.3")
                            .header("User-Agent", userAgent)

                    // Each optional header is added only when its value is non-null, so a device
                    // with no user or installation sends only the fixed headers.
                    if (envelope.user != null && envelope.user.sessionToken != null) {
                             builder.header("X-Parse-Session-Token", envelope.user.sessionToken)
                    }
                    if (envelope.installation != null  && envelope.installation.installationId != null) {
                             builder.header("X-Parse-Installation-Id", envelope.installation.installationId)
                    }
                    if (envelope.userInfoId != null) {
                        builder.header("X-Parse-User-Info-Id", envelope.userInfoId!!)
                    }

                    val request = builder.build()
                    return chain.proceed(request)
                }
            }

            val okHttpClient = OkHttpClient.Builder()
                    .addInterceptor(headerInterceptor)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build()
            return Single.just(okHttpClient)
        }

        private fun getUserEnvelope(): Single<BaseGraphqlUserEnvelope> {
            // Each apollo() call builds a fresh envelope, so it re-reads the logged user and
            // installation and repeats the userInfoId lookup.
            return Single.just(BaseGraphqlUserEnvelope(User.loggedUser, Installation.getDeviceInstallation()))
                    .flatMap { fetchUserEnvelope(it) }
        }

        private fun fetchUserEnvelope(envelope: BaseGraphqlUserEnvelope): Single<BaseGraphqlUserEnvelope> {
            return envelope.fetch()
        }

        /**
         * User and installation count as changed only when one side is null and the other is not,
         * so two different non-null users look the same here. The userInfoId test reduces to
         * inequality: "a" to "b" and "a" to null both trigger a rebuild.
         */
        private fun hasChanged(newEnvelope: BaseGraphqlUserEnvelope): Boolean {
            val userChanged = (envelope?.user == null && newEnvelope.user != null) ||
                    (envelope?.user != null && newEnvelope.user == null)
            val installationChanged = (envelope?.installation == null && newEnvelope.installation != null) ||
                    (envelope?.installation != null && newEnvelope.installation == null)
            val userInfoIdChanged = (envelope?.userInfoId == null && newEnvelope.userInfoId != null) ||
                    envelope?.userInfoId != newEnvelope.userInfoId ||
                    (envelope?.userInfoId != null && newEnvelope.userInfoId == null)

            // A null stored envelope means no client has been built yet, which always forces a
            // build.
            return envelope == null || userChanged || installationChanged || userInfoIdChanged
        }
    }
}

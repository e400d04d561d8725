/*
 * Looks up a Language record by its code, trying the device's local datastore first and falling
 * back to the Parse server. Any server result is pinned locally so later lookups can be served
 * offline. The callback path runs find, then handleFindResult, then queryRemote and finishQuery.
 * The Rx path wraps the same two queries in Singles and chains them with onErrorResumeNext.
 */
package com.fenranex.onlinedating.models

import com.parse.GetCallback
import com.parse.ParseClassName
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseQuery
import io.reactivex.Single
import io.reactivex.SingleSource
import rx.bolts2.RxTask

@ParseClassName("Language")
class Language: ParseObject()
{
    val name: String
        get() = getString(NAME_KEY)
    val code: String
        get() = getString(CODE_KEY)

    companion object {

        private const val NAME_KEY: String = "name"
        private const val CODE_KEY: String = "code"

        // Exposes the key publicly so other code can filter on it while the raw constants stay
        // private.
        val FIELD_CODE: String
            get() { return CODE_KEY }
        val FIELD_NAME: String
            get() { return NAME_KEY }

        // A local hit is returned at once and then refreshed from the server in the background
        private fun handleFindResult(callback: GetCallback<Language>, code: String, language: Language?, error: ParseException?) {
            if (error == null){
                callback.done(language, null)
                // A null callback makes this refresh silent, since the caller already has its
                // answer and only the local pin gets updated.
                queryRemote(code, null)
            }
            else queryRemote(code, callback)
        }

        private fun queryRemote(code: String, callback: GetCallback<Language>?){
            ParseQuery.getQuery<Language>(Language::class.java)
                    .whereEqualTo(FIELD_CODE, code)
                    .getFirstInBackground { language, error ->
                        finishQuery(callback, language, error)
                    }
        }

        private fun finishQuery(callback: GetCallback<Language>?, language: Language?, error: ParseException?) {
            // The callback, when present, also sees remote errors, and pinning happens only after
            // a successful fetch.
            callback?.done(language, error)
            if (error != null) return
            language!!.pinInBackground()
        }

        fun find(code: String, callback: GetCallback<Language>) {
            val query = ParseQuery.getQuery<Language>(Language::class.java)
            query.whereEqualTo(FIELD_CODE, code)
            // Restricting this first lookup to the local datastore keeps it off the network.
            query.fromLocalDatastore()
            query.getFirstInBackground { language, error ->
                handleFindResult(callback, code, language, error)
            }
        }

        fun findAsync(code: String): Single<Language> {
            val findRemotely = FindRemotelyFunction(code)
            return RxTask.single(ParseQuery.getQuery<Language>(Language::class.java)
                    .whereEqualTo(Language.Companion.FIELD_CODE, code)
                    .fromLocalDatastore()
                    .firstInBackground)
                    .onErrorResumeNext { fallbackToRemote(findRemotely, it) }
        }

        private class FindRemotelyFunction(val code: String) : () -> Single<Language> {

            override fun invoke(): Single<Language> {
                return RxTask.single(ParseQuery.getQuery<Language>(Language::class.java)
                        .whereEqualTo(Language.Companion.FIELD_CODE, code)
                        .firstInBackground)
                        .doOnSuccess { pinLocally(it) }
            }

            private fun pinLocally(language: Language) {
                language.pinInBackground()
            }
        }

        private fun fallbackToRemote(findRemotely: () -> Single<Language>, it: Throwable): SingleSource<Language> {
            return findRemotely()
        }
    }
}

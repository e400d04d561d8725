package com.fenranex.onlinedating.models

import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ParseQuery
import io.reactivex.Single
import rx.bolts2.RxTask

/**
 * Parse model for the "App" class: one row per store app, with the portal used when no portal
 * matches the device language.
 */
@ParseClassName("App")
class App : ParseObject() {

    val defaultPortal: Portal
        get() = getParseObject(FIELD_DEFAULT_PORTAL) as Portal

    companion object {

        private const val FIELD_ANDROID_IDENTIFIER = "androidIdentifier"
        private const val FIELD_DEFAULT_PORTAL = "defaultPortal"

        fun findAppByAndroidIdentifierAsync(androidIdentifier: String): Single<App> {
            return RxTask.single(ParseQuery.getQuery(App::class.java)
                .whereEqualTo(FIELD_ANDROID_IDENTIFIER, androidIdentifier)
                .include(FIELD_DEFAULT_PORTAL)
                .firstInBackground)
        }
    }
}

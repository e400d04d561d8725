/*
 * Sends the device's location to the backend as an RxJava Single, returning the backend's Boolean
 * result.
 */
package com.fenranex.onlinedating.base.cloud

import com.fenranex.onlinedating.base.BackendManager
import com.fenranex.onlinedating.libs.location.LocationProvider
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

object LocationController : KoinComponent {

    private val backendManager by inject<BackendManager>()

    fun updateMyLocation(location: LocationProvider.LocationResult): Single<Boolean> =
        rxSingle {
            // Longitude is passed before latitude, the reverse of the usual order.
            backendManager.backend().location.updateMyLocation(
                location.coordinates.longitude,
                location.coordinates.latitude,
                location.countryCode,
                location.country,
                location.city
            )
        }
}

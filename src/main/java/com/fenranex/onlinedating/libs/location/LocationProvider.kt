package com.fenranex.onlinedating.libs.location

import android.location.Address
import android.location.Location
import com.google.android.gms.location.LocationRequest
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.libs.permissions.LocationPermissionsRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import pl.charmas.android.reactivelocation2.ReactiveLocationProvider

/**
 * Proveedor de locación, usa [ReactiveLocationProvider]
 * @property context BaseActivity
 */
class LocationProvider(private val context: BaseActivity) {

    private val permissionsRequest = LocationPermissionsRequest(context)

    private var disposable: Disposable? = null

    /**
     * Always called with exactly one non-null argument: a result, or an exception on denied
     * permission or a failed location update.
     */
    var successCallback: ((locationResult: LocationResult?, locationException: LocationException?) -> Unit)? = null

    /**
     * Resultado de localización
     * @property coordinates GeoPoint
     * @property countryCode String?
     * @property country String?
     * @property city String?
     * @constructor
     */
    class LocationResult(val coordinates: GeoPoint, val countryCode: String?, val country: String?, val city: String?)

    /**
     * Método para solicitar locación del usuario, si se tienen permisos
     */
    fun request() {
        /**
         * The callback is set again on each request, so repeated calls replace the previous one.
         */
        permissionsRequest.setRequestPermissionsCallback { this.onPermissionResult(it) }
        permissionsRequest.request()
    }

    /**
     * Al obtenerse permisos, se solicitarán las actualizaciones de ubicación
     * @param it Boolean
     */
    private fun onPermissionResult(it: Boolean) {
        if (it) {
            startLocationUpdates()
            return
        }

        // A denied permission never starts location updates; it only reports code
        // ERROR_PERMISSION_DENIED.
        successCallback?.invoke(null, LocationException(ERROR_PERMISSION_DENIED, "Needs location permissions first"))
    }

    /**
     * Delegado para [LocationPermissionsRequest] identificando los resultados de la solicitud de permisos
     * @param requestCode Int
     * @param permissions Array<out String>
     * @param grantResults IntArray
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        permissionsRequest.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Cancelación de actualizaciones de locación al detener [LocationProvider] o [BaseActivity]
     */
    fun onStop() {
        // Only the location update is disposed; a reverse geocode already running still calls
        // back, and is disposed with the activity.
        disposable?.dispose()
    }

    /**
     * Inicio de solictud de actualización de locación, al hallarse permisos.
     * Se solicitará una sola actualización de la ubicación, esta será utilizada para luego solicitar la dirección asociada
     */
    private fun startLocationUpdates() {
        // One high-accuracy fix is asked for; setNumUpdates(1) ends the stream after it, and the
        // one-second interval only bounds the wait for that fix.
        val locationRequest = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setNumUpdates(1)
            .setInterval(1000)

        val updateObservable = ReactiveLocationProvider(context)
            .getUpdatedLocation(locationRequest)

        // Each call overwrites disposable, so an earlier subscription can no longer be disposed by
        // onStop().
        disposable = updateObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Location> { it?.let { reverseGeocode(it) } },
                    Consumer<Throwable> { it?.let { successCallback?.invoke(null, LocationException(0 , it.message)) } })
    }

    /**
     * Con las coordenadas obtenidas se buscarán las direcciones asociadas a estas
     * @param location Location
     */
    private fun reverseGeocode(location: Location) {
        val coordinates = GeoPoint(location.latitude, location.longitude)

        // At most one address is asked for, and only the first is used.
        val observable = ReactiveLocationProvider(context)
                .getReverseGeocodeObservable(location.latitude, location.longitude, 1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        context.addDisposable(observable
                .subscribe(Consumer<MutableList<Address>> {
                    if (it.isNotEmpty()) {
                        val address = it[0]
                        successCallback?.invoke(LocationResult(coordinates,
                                address.countryCode,
                                address.countryName,
                                address.locality), null)
                    } else {
                        // An empty address list still reports success, with coordinates and null
                        // place fields.
                        successCallback?.invoke(LocationResult(coordinates,
                                null, null, null), null)
                    }
                }, Consumer<Throwable> {
                    // Geocoding errors are swallowed: the coordinates are still reported as a
                    // success with no exception.
                    successCallback?.invoke(LocationResult(coordinates,
                            null, null, null), null)
                }))
    }

    companion object {
        const val ERROR_PERMISSION_DENIED = 5360
    }

}

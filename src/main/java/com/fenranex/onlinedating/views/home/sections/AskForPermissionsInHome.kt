/*
 * Asks for location permission on the home screen and, once a location arrives, uploads it through
 * LocationController. askForLocationPermissions shows an explanation dialog when permission is
 * missing, or requests a location at once when it is granted, while checkForPermissions requests
 * only when already granted. Both paths go through requestLocationUpdate, which sets the shared
 * lazy LocationProvider's callback before each request. The host activity must forward permission
 * results and onStop here.
 */
package com.fenranex.onlinedating.views.home.sections

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.cloud.LocationController
import com.fenranex.onlinedating.libs.DialogHelper
import com.fenranex.onlinedating.libs.permissions.LocationPermissionsRequest
import com.fenranex.onlinedating.libs.location.LocationProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AskForPermissionsInHome(private val activity: BaseActivity) {
    /**
     * Blocks a second dialog while one is open; only the two button handlers reset it.
     */
    private var dialogShowing = false
    private val locationProvider: LocationProvider by lazy { LocationProvider(activity) }

    private fun requestLocationUpdate(callback: ((Boolean) -> Unit)?) {
        // Each call replaces the previous callback, so only the latest caller hears about a
        // denial.
        locationProvider.successCallback = { location, exception ->
            if (exception == null) {
                activity.execute {
                    // The upload's result and error are both ignored; `location!!` throws if the
                    // provider reports neither a location nor an exception.
                    LocationController.updateMyLocation(location!!)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ }, {})
                }
            } else if (exception.code == LocationProvider.ERROR_PERMISSION_DENIED) {
                // On Android 6+ tell the caller whether the permission rationale should be shown
                if (Build.VERSION.SDK_INT >= 23) {
                    // Below API 23, and for any other error code, the callback is never invoked.
                    val shouldShowRequestPermissionRationale = activity.shouldShowRequestPermissionRationale(
                            Manifest.permission.ACCESS_FINE_LOCATION);
                    callback?.let { it(shouldShowRequestPermissionRationale) };
                }
            }
        }
        locationProvider.request();
    }

    fun askForLocationPermissions(callback: ((Boolean) -> Unit)?) {
        if (!dialogShowing) {
            if (!LocationPermissionsRequest.hasPermissions()) {
                dialogShowing = true
                DialogHelper.showTwoOptionsDialog(activity,
                        true,
                        activity.getString(R.string.location),
                        activity.getString(R.string.to_show_you_results_based_on_your_location_you_need_to_accept_location_permissions),
                        activity.getString(R.string.accept_permissions),
                        activity.getString(android.R.string.cancel),
                        object : DialogHelper.OnSimpleTwoOptionsClickListener {
                            override fun onOption1Click() {
                                // Reports true as soon as the user accepts the dialog, before the
                                // system grant is known.
                                callback?.let { it(true) };
                                dialogShowing = false
                                requestLocationUpdate { didAsk ->
                                    if (!didAsk) {
                                        // Reached only when, after a denial, the system says no
                                        // rationale should be shown; it opens this app's details
                                        // page in system settings.
                                        val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
                                        val uri = Uri.fromParts("package", activity.packageName, null)
                                        intent.data = uri
                                        activity.startActivityForResult(intent, 0)
                                    }
                                }
                            }

                            override fun onOption2Click() {
                                callback?.let { it(false) };
                                dialogShowing = false
                            }
                        })
            } else {
                // Already granted: reports true and requests without a denial callback.
                callback?.let { it(true) };
                requestLocationUpdate(null)
            }
        }
    }

    fun checkForPermissions() {
        // Never shows the dialog.
        if (LocationPermissionsRequest.hasPermissions()) {
            requestLocationUpdate(null);
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Reading the lazy provider here creates it if no request has run yet; the same holds for
        // onStop.
        locationProvider.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    fun onStop() {
        locationProvider.onStop();
    }
}

package com.fenranex.onlinedating.libs.permissions

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.RxBus

/**
 * Asks for the location permissions. The callback gets whether they were granted; a grant is
 * also sent on the RxBus so other screens can load by location.
 */
class LocationPermissionsRequest(private val activity: BaseActivity) {
    private var callback: ((Boolean) -> Unit)? = null

    fun setRequestPermissionsCallback(callback: (Boolean) -> Unit) {
        this.callback = callback
    }

    fun request() {
        if (hasPermissions()) {
            callback?.invoke(true)
        } else {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_CODE)
        }
    }

    /** To be called from the activity's onRequestPermissionsResult; other requests are ignored. */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != REQUEST_CODE) {
            return
        }
        val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        if (granted) {
            RxBus.instance.send(RxBus.Item(RxBus.Type.TYPE_LOCATION_PERMISSION_ACCEPTED))
        }
        callback?.invoke(granted)
    }

    companion object {
        private const val REQUEST_CODE = 7001
        private val PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

        fun hasPermissions(): Boolean = PERMISSIONS.all {
            ContextCompat.checkSelfPermission(Application.instance, it) == PackageManager.PERMISSION_GRANTED
        }
    }
}

/*
 * Reads the ANDROID_ID secure setting through the application's content resolver, and the result
 * can be null.
 */
package com.fenranex.onlinedating.libs

import android.annotation.SuppressLint
import android.provider.Settings
import com.fenranex.onlinedating.base.Application

/**
 * Facts about this device.
 */
object DeviceLib {

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidDeviceId(): String? =
        Settings.Secure.getString(Application.instance.contentResolver, Settings.Secure.ANDROID_ID)
}

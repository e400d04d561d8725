/*
 * Can be built from the GraphQL fragment or restored from a Parcel. The Parcel carries the three
 * booleans with no names, so a new field must be added at the same position in the Parcel
 * constructor and in writeToParcel. Otherwise every later value is read into the wrong property.
 */
package com.fenranex.dating.backend.models.settings

import android.os.Parcel
import android.os.Parcelable
import com.backend.fragment.MobileSettingsFragment
import com.fenranex.dating.backend.base.BackendParcelable

/**
 * Parcelable copy of the vibration, LED and sound switches.
 */
class MobileSettings : BackendParcelable {
    var vibrationEnabled: Boolean
    var ledEnabled: Boolean
    var soundsEnabled: Boolean

    constructor(parcel: Parcel) {
        vibrationEnabled = parcel.readBooleanFromParcel()
        ledEnabled = parcel.readBooleanFromParcel()
        soundsEnabled = parcel.readBooleanFromParcel()
    }

    constructor(mobileSettings: MobileSettingsFragment) {
        vibrationEnabled = mobileSettings.vibrationEnabled
        ledEnabled = mobileSettings.ledEnabled
        soundsEnabled = mobileSettings.soundsEnabled
    }

    /**
     * Same order as the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeBooleanToParcel(vibrationEnabled)
        parcel.writeBooleanToParcel(ledEnabled)
        parcel.writeBooleanToParcel(soundsEnabled)
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the CREATOR name when unparcelling. newArray only allocates,
     * leaving each slot null.
     */
    companion object CREATOR : Parcelable.Creator<MobileSettings> {
        override fun createFromParcel(parcel: Parcel): MobileSettings {
            return MobileSettings(parcel)
        }

        override fun newArray(size: Int): Array<MobileSettings?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Carries three push notification switches, for new private messages, profile visits and likes, as
 * a Parcelable. The values come from MobileNotificationSettingFragment or from a Parcel. The
 * CREATOR companion hands Parcel reconstruction to the Parcel constructor.
 */
package com.fenranex.dating.backend.models.settings

import android.os.Parcel
import android.os.Parcelable
import com.backend.fragment.MobileNotificationSettingFragment
import com.fenranex.dating.backend.base.BackendParcelable

class MobileNotificationSettings : BackendParcelable {
    var newPrivateMessageEnabled: Boolean
    var newProfileVisitEnabled: Boolean
    var newLikedMeEnabled: Boolean

    constructor(parcel: Parcel) {
        // The three flags are read in the same order writeToParcel writes them. Since all three
        // are Booleans, a swap would not fail; it would quietly give one setting another setting's
        // value.
        newPrivateMessageEnabled = parcel.readBooleanFromParcel()
        newProfileVisitEnabled = parcel.readBooleanFromParcel()
        newLikedMeEnabled = parcel.readBooleanFromParcel()
    }

    constructor(mobileNotificationSettings: MobileNotificationSettingFragment) {
        newPrivateMessageEnabled = mobileNotificationSettings.newPrivateMessageEnabled
        newProfileVisitEnabled = mobileNotificationSettings.newProfileVisitEnabled
        newLikedMeEnabled = mobileNotificationSettings.newLikedMeEnabled
    }

    /**
     * Bitte die Reihenfolge beim writeToParcel() nicht ändern, sie muss der im Parcel-Konstruktor entsprechen.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeBooleanToParcel(newPrivateMessageEnabled)
        parcel.writeBooleanToParcel(newProfileVisitEnabled)
        parcel.writeBooleanToParcel(newLikedMeEnabled)
    }

    /**
     * Returning 0 tells Android the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MobileNotificationSettings> {
        override fun createFromParcel(parcel: Parcel): MobileNotificationSettings {
            return MobileNotificationSettings(parcel)
        }

        /**
         * Android calls this to size arrays of this type, and every entry starts as null.
         */
        override fun newArray(size: Int): Array<MobileNotificationSettings?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Can be built from the GraphQL fragment or restored from a Parcel. The gender enum crosses the
 * Parcel as an int through ProfileSettingsGenderMapper. A round trip keeps the gender, including
 * null, only while enumToInt and intToEnum stay inverses of each other.
 */
package com.fenranex.dating.backend.models.settings

import android.os.Parcel
import android.os.Parcelable
import com.backend.fragment.ProfileSettingsFragment
import com.backend.type.ProfileSettingsGender
import com.fenranex.dating.backend.base.BackendParcelable
import com.fenranex.dating.backend.models.mapper.ProfileSettingsGenderMapper
import org.joda.time.DateTime

/**
 * Parcelable copy of birthday, gender and the profile-completed flag; birthday and gender may be
 * null.
 */
class ProfileSettings : BackendParcelable {
    var birthday: DateTime?
    var gender: ProfileSettingsGender?
    var profileCompleted: Boolean

    constructor(parcel: Parcel) {
        // The flag decides whether a long follows. Without a birthday no long was written, so
        // reading one anyway would shift the gender and profileCompleted reads onto the wrong
        // bytes.
        birthday = if (parcel.readBooleanFromParcel()) DateTime(parcel.readLong()) else null
        gender = ProfileSettingsGenderMapper.intToEnum(parcel.readInt())
        profileCompleted = parcel.readBooleanFromParcel()
    }

    constructor(profileSettings: ProfileSettingsFragment) {
        birthday = profileSettings.birthday
        gender = profileSettings.gender
        profileCompleted = profileSettings.profileCompleted
    }

    /**
     * Same order as the Parcel constructor; a presence flag precedes the birthday's epoch
     * milliseconds.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written even when false so the reader always finds the flag; the long below is then
        // skipped.
        parcel.writeBooleanToParcel(birthday != null)
        birthday?.let { parcel.writeLong(it.millis) }
        // A null gender is also handed to the mapper. Restoring null relies on intToEnum turning
        // that int back into null.
        parcel.writeInt(ProfileSettingsGenderMapper.enumToInt(gender))
        parcel.writeBooleanToParcel(profileCompleted)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfileSettings> {
        override fun createFromParcel(parcel: Parcel): ProfileSettings {
            return ProfileSettings(parcel)
        }

        override fun newArray(size: Int): Array<ProfileSettings?> {
            return arrayOfNulls(size)
        }
    }
}

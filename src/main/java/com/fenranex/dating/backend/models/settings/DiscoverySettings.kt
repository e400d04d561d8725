/*
 * Holds the user's own discovery profile settings as a Parcelable, filled either from
 * DiscoverySettingsFragment or from a Parcel. Marital status and relationship goal travel as Int
 * codes through their mappers. Children is a plain flag here, and education and occupation are
 * nullable strings. The CREATOR companion hands Parcel reconstruction to the Parcel constructor,
 * whose read order must mirror writeToParcel.
 */
package com.fenranex.dating.backend.models.settings

import android.os.Parcel
import android.os.Parcelable
import com.backend.fragment.DiscoverySettingsFragment
import com.backend.type.DiscoverySettingsLookingForRelationship
import com.backend.type.DiscoverySettingsMaritalStatus
import com.fenranex.dating.backend.base.BackendParcelable
import com.fenranex.dating.backend.models.mapper.DiscoverySettingsLookingForRelationshipMapper
import com.fenranex.dating.backend.models.mapper.DiscoverySettingsMaritalStatusMapper

class DiscoverySettings : BackendParcelable {
    var discoveryEnabled: Boolean
    var showLastActiveAtEnabled: Boolean
    var maritalStatus: DiscoverySettingsMaritalStatus
    var children: Boolean
    var lookingForRelationship: DiscoverySettingsLookingForRelationship
    var education: String?
    var occupation: String?

    constructor(parcel: Parcel) {
        // Read order mirrors writeToParcel: two flags, the marital status code, the children flag,
        // the relationship code, then the two strings. Changing one side alone misaligns every
        // later field.
        discoveryEnabled = parcel.readBooleanFromParcel()
        showLastActiveAtEnabled = parcel.readBooleanFromParcel()
        // An unknown marital status code falls back to None.
        maritalStatus = DiscoverySettingsMaritalStatusMapper.intToEnum(parcel.readInt())
        children = parcel.readBooleanFromParcel()
        lookingForRelationship =
            DiscoverySettingsLookingForRelationshipMapper.intToEnum(parcel.readInt())
        // Parcel.readString can return null, which the nullable education and occupation fields
        // accept.
        education = parcel.readString()
        occupation = parcel.readString()
    }

    /**
     * Takes the fragment's values directly, including a possibly null education or occupation.
     */
    constructor(discoverySettings: DiscoverySettingsFragment) {
        discoveryEnabled = discoverySettings.discoveryEnabled
        showLastActiveAtEnabled = discoverySettings.showLastActiveAtEnabled
        maritalStatus = discoverySettings.maritalStatus
        children = discoverySettings.children
        lookingForRelationship = discoverySettings.lookingForRelationship
        education = discoverySettings.education
        occupation = discoverySettings.occupation
    }

    /**
     * Bitte die Reihenfolge beim writeToParcel() nicht ändern, sie muss der im Parcel-Konstruktor entsprechen.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeBooleanToParcel(discoveryEnabled)
        parcel.writeBooleanToParcel(showLastActiveAtEnabled)
        // For example, Divorced is written as 1 and read back as Divorced, while None is written
        // as 3.
        parcel.writeInt(DiscoverySettingsMaritalStatusMapper.enumToInt(maritalStatus))
        parcel.writeBooleanToParcel(children)
        parcel.writeInt(
            DiscoverySettingsLookingForRelationshipMapper.enumToInt(lookingForRelationship)
        )
        // writeString accepts null, so an absent education or occupation round-trips as null.
        parcel.writeString(education)
        parcel.writeString(occupation)
    }

    /**
     * Returning 0 tells Android the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiscoverySettings> {
        override fun createFromParcel(parcel: Parcel): DiscoverySettings {
            return DiscoverySettings(parcel)
        }

        override fun newArray(size: Int): Array<DiscoverySettings?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds a user's discovery filter (distance, shown genders, age range and three enum filters) so
 * it can move between Android components as a Parcelable. It is built either from the backend's
 * DiscoveryFilterSettingsFragment or from a Parcel written by writeToParcel. The CREATOR companion
 * routes Parcel reconstruction to the Parcel constructor. The three enums travel as Ints through
 * their mapper objects, so the mappers and the read/write order together define the parcel layout.
 */
package com.fenranex.dating.backend.models.settings

import android.os.Parcel
import android.os.Parcelable
import com.backend.fragment.DiscoveryFilterSettingsFragment
import com.backend.type.DiscoveryFilterSettingsChildren
import com.backend.type.DiscoveryFilterSettingsLookingForRelationship
import com.backend.type.DiscoveryFilterSettingsMaritalStatus
import com.fenranex.dating.backend.base.BackendParcelable
import com.fenranex.dating.backend.models.mapper.DiscoveryFilterSettingsChildrenMapper
import com.fenranex.dating.backend.models.mapper.DiscoveryFilterSettingsLookingForRelationshipMapper
import com.fenranex.dating.backend.models.mapper.DiscoveryFilterSettingsMaritalStatusMapper

class DiscoveryFilterSettings : BackendParcelable {
    var distanceEnabled: Boolean
    var distance: Int
    var showMen: Boolean
    var showWomen: Boolean
    var minAge: Int
    var maxAge: Int
    var maritalStatus: DiscoveryFilterSettingsMaritalStatus
    var children: DiscoveryFilterSettingsChildren
    var lookingForRelationship: DiscoveryFilterSettingsLookingForRelationship

    /**
     * Reads the fields in exactly the order writeToParcel writes them: one flag, distance, two
     * flags, min and max age, then the three enum codes. Reading out of order would shift every
     * later value.
     */
    constructor(parcel: Parcel) {
        distanceEnabled = parcel.readBooleanFromParcel()
        distance = parcel.readInt()
        showMen = parcel.readBooleanFromParcel()
        showWomen = parcel.readBooleanFromParcel()
        minAge = parcel.readInt()
        maxAge = parcel.readInt()
        // The mappers turn the codes back into enums, so an unknown code yields Any instead of an
        // exception.
        maritalStatus =
            DiscoveryFilterSettingsMaritalStatusMapper.intToEnum(parcel.readInt())
        children = DiscoveryFilterSettingsChildrenMapper.intToEnum(parcel.readInt())
        lookingForRelationship =
            DiscoveryFilterSettingsLookingForRelationshipMapper.intToEnum(parcel.readInt())
    }

    /**
     * Copies the fragment's values as they are. The enums need no mapping here because the
     * fragment already uses the same enum types.
     */
    constructor(discoveryFilter: DiscoveryFilterSettingsFragment) {
        distanceEnabled = discoveryFilter.distanceEnabled
        distance = discoveryFilter.distance
        showMen = discoveryFilter.showMen
        showWomen = discoveryFilter.showWomen
        minAge = discoveryFilter.minAge
        maxAge = discoveryFilter.maxAge
        maritalStatus = discoveryFilter.maritalStatus
        children = discoveryFilter.children
        lookingForRelationship = discoveryFilter.lookingForRelationship
    }

    /**
     * Bitte die Reihenfolge beim writeToParcel() nicht ändern, sie muss der im Parcel-Konstruktor entsprechen.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeBooleanToParcel(distanceEnabled)
        parcel.writeInt(distance)
        parcel.writeBooleanToParcel(showMen)
        parcel.writeBooleanToParcel(showWomen)
        parcel.writeInt(minAge)
        parcel.writeInt(maxAge)
        // For example, Widowed is written as 2 and read back by the Parcel constructor as Widowed.
        parcel.writeInt(DiscoveryFilterSettingsMaritalStatusMapper.enumToInt(maritalStatus))
        parcel.writeInt(DiscoveryFilterSettingsChildrenMapper.enumToInt(children))
        parcel.writeInt(
            DiscoveryFilterSettingsLookingForRelationshipMapper
                .enumToInt(lookingForRelationship)
        )
    }

    /**
     * Returning 0 tells Android the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android can find it when unparceling. createFromParcel delegates to the
     * Parcel constructor, and newArray returns an array of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<DiscoveryFilterSettings> {
        override fun createFromParcel(parcel: Parcel): DiscoveryFilterSettings {
            return DiscoveryFilterSettings(parcel)
        }

        override fun newArray(size: Int): Array<DiscoveryFilterSettings?> {
            return arrayOfNulls(size)
        }
    }
}

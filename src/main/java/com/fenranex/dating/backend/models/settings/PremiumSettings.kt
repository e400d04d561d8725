/*
 * Can be built from the GraphQL fragment or restored from a Parcel as an int level followed by a
 * long. Me.isPremium reads both values: a positive level counts only while the expiry instant lies
 * after the current time.
 */
package com.fenranex.dating.backend.models.settings

import android.os.Parcel
import android.os.Parcelable
import com.backend.fragment.PremiumSettingsFragment
import com.fenranex.dating.backend.base.BackendParcelable
import org.joda.time.DateTime

/**
 * Parcelable copy of the premium level and its expiry date.
 */
class PremiumSettings : BackendParcelable {
    var premiumLevel: Int
    var premiumExpiresAt: DateTime

    constructor(parcel: Parcel) {
        premiumLevel = parcel.readInt()
        // DateTime(long) rebuilds the same instant in the default time zone, not the zone it was
        // written with. After a round trip, isAfterNow agrees, but DateTime.equals can differ,
        // because it also compares the chronology.
        premiumExpiresAt = DateTime(parcel.readLong())
    }

    constructor(premiumSettings: PremiumSettingsFragment) {
        premiumLevel = premiumSettings.premiumLevel
        premiumExpiresAt = premiumSettings.premiumExpiresAt
    }

    /**
     * Same order as the Parcel constructor; the date travels as epoch milliseconds.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(premiumLevel)
        parcel.writeLong(premiumExpiresAt.millis)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PremiumSettings> {
        override fun createFromParcel(parcel: Parcel): PremiumSettings {
            return PremiumSettings(parcel)
        }

        override fun newArray(size: Int): Array<PremiumSettings?> {
            return arrayOfNulls(size)
        }
    }
}

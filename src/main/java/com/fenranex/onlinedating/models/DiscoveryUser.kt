/*
 * Turns a UserInfo and its User into a Parcelable, flattened profile used for discovery. Instances
 * come from newInstance's map or the UserInfo constructor, from a Parcel when the object is
 * rebuilt, or from just the two ids. Both the UserInfo and the Parcel constructors end with
 * sanitizeFields, so blank profile texts and -1 markers become null. writeToParcel and the Parcel
 * constructor must keep the same field order. The two callback interfaces describe how one or
 * several users are handed back along with a ParseException.
 */
package com.fenranex.onlinedating.models

import android.os.Parcel
import android.os.Parcelable
import com.parse.ParseException
import com.fenranex.onlinedating.base.Application
import java.util.Date
import org.joda.time.DateTime
import org.joda.time.Years

class DiscoveryUser: Parcelable {

    var userId: String
    var userInfoId: String
    var displayName: String = ""

    /**
     * Null when the birthday is unknown; -1 stands for null only inside a parcel and
     * sanitizeFields turns it back into null.
     */
    var age: Int? = null
    var online: Boolean = false
    var sys: Boolean = false
    var banned: Boolean = false
    /**
     * Kilometers to this user, null when unknown; the incoming value -1 means unknown.
     */
    var distance: Int? = null
    var country: String? = null
    var city: String? = null
    var profilePhotoId: String? = null
    var profilePhotoThumbnailUrl: String? = null
    var profilePhotoOriginalUrl: String? = null
    var profilePhotosCount: Int = 0
    var children: Boolean = false
    var lastActiveAt: Date? = null
    var occupation: String? = null
    var maritalStatus: String? = null
    var lookingForRelationship: String? = null
    var education: String? = null
    var followersCount: Int = 0

    companion object CREATOR : Parcelable.Creator<DiscoveryUser> {
        override fun createFromParcel(parcel: Parcel): DiscoveryUser {
            return DiscoveryUser(parcel)
        }

        override fun newArray(size: Int): Array<DiscoveryUser?> {
            return arrayOfNulls(size)
        }

        /**
         * Expects the keys userInfo, kilometersTo, country and city; a missing userInfo or
         * kilometersTo entry makes its non-null cast throw, while country and city may be absent.
         */
        fun newInstance(data: HashMap<String, *>): DiscoveryUser {
            val userInfo = data.get("userInfo") as UserInfo
            val kilometersTo = data.get("kilometersTo") as Int
            val country = data.get("country") as String?
            val city = data.get("city") as String?
            return DiscoveryUser(userInfo, kilometersTo, country, city)
        }
    }

    constructor(userInfo: UserInfo, kilometersTo: Int, country: String?, city: String?) {
        this.userId = userInfo.user.objectId
        this.userInfoId = userInfo.objectId
        this.displayName = userInfo.user.displayName ?: ""
        // Age is the whole years between server time (device time if none is known) and the
        // birthday. The birthday is earlier, so yearsBetween is negative, e.g. -29, and abs makes
        // it 29. With no birthday, age stays null.
        userInfo.birthday?.also {
            val serverTime = Date(Application.instance.serverTime ?: Date().time)
            this.age = Math.abs(
                Years.yearsBetween(
                    DateTime(serverTime),
                    DateTime(it)
                ).years
            )
        }
        this.online = userInfo.isOnline
        this.sys = userInfo.user.isSys
        this.banned = userInfo.isBanned
        // -1 from the caller marks an unknown distance and leaves distance null.
        if (kilometersTo != -1) {
            this.distance = kilometersTo
        }
        this.country = country
        this.city = city

        this.profilePhotoId = userInfo.user.profilePhoto?.objectId
        this.profilePhotoThumbnailUrl = userInfo.user.profilePhoto?.getThumbnailUrl()
        this.profilePhotoOriginalUrl = userInfo.user.profilePhoto?.getOriginalUrl()
        this.profilePhotosCount = userInfo.user.profilePhotosCount
        this.children = userInfo.settingsDiscoveryDiscoveryChildren
        this.lastActiveAt = userInfo.lastActiveAt
        this.occupation = userInfo.settingsDiscoveryOccupation
        this.maritalStatus = userInfo.settingsDiscoveryFilterMaritalStatus
        this.lookingForRelationship = userInfo.settingsDiscoveryDiscoveryLookingForRelationship
        this.education = userInfo.settingsDiscoveryDiscoveryEducation
        this.followersCount = userInfo.followersCount
        // Runs last so that blank profile texts coming from UserInfo become null.
        sanitizeFields()
    }

    /**
     * Carries only the two ids; every other field keeps its default (empty name, nulls, false,
     * zero counts).
     */
    constructor(userId: String, userInfoId: String) {
        this.userId = userId
        this.userInfoId = userInfoId
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later value.
     */
    constructor(parcel: Parcel) {
        this.userId = parcel.readString() ?: ""
        this.userInfoId = parcel.readString() ?: ""
        this.displayName = parcel.readString() ?: ""
        // Age and distance come back as -1 when they were null; sanitizeFields at the end restores
        // null.
        this.age = parcel.readInt()
        this.online = parcel.readInt() == 1
        this.sys = parcel.readInt() == 1
        this.banned = parcel.readInt() == 1
        this.distance = parcel.readInt()
        this.country = parcel.readString()
        this.city = parcel.readString()
        this.profilePhotoId = parcel.readString()
        this.profilePhotoThumbnailUrl = parcel.readString()
        this.profilePhotoOriginalUrl = parcel.readString()
        this.profilePhotosCount = parcel.readInt()
        this.children = parcel.readInt() == 1
        val longTime = parcel.readLong()
        // -1 is the marker writeToParcel uses for a missing lastActiveAt.
        this.lastActiveAt = if (longTime == -1L) null else Date(longTime)
        this.occupation = parcel.readString()
        this.maritalStatus = parcel.readString()
        this.lookingForRelationship = parcel.readString()
        this.education = parcel.readString()
        this.followersCount = parcel.readInt()
        sanitizeFields()
    }

    /**
     * Maps null or blank texts and the -1 markers to null, so callers only need to test for null;
     * e.g. an occupation of only spaces becomes null.
     */
    private fun sanitizeFields() {
        if (this.occupation.isNullOrBlank()) this.occupation = null
        if (this.maritalStatus.isNullOrBlank()) this.maritalStatus = null
        if (this.lookingForRelationship.isNullOrBlank()) this.lookingForRelationship = null
        if (this.education.isNullOrBlank()) this.education = null
        if (this.age == -1) this.age = null
        if (this.distance == -1) this.distance = null
    }

    /**
     * Returns the name alone, or the name, a comma and the age; e.g. a name X with age 30 gives
     * "X, 30".
     */
    fun displayNameWithAge(): String? {
        var result = this.displayName
        if(this.age != null) {
            val serverTime = Date(Application.instance.serverTime ?: Date().time)
            result += ", ${this.age}"
        }
        return result
    }

    fun getPlace(): String? {
        return this.country
    }

    /**
     * True if the online flag is set; otherwise true only if lastActiveAt lies within the last
     * five minutes of the device clock. E.g. activity 3 minutes ago counts, 6 minutes ago does
     * not, and no lastActiveAt gives false.
     */
    fun isStatusOnline(): Boolean {
        if (this.online) {
            return true
        }
        val lastActiveAt = this.lastActiveAt
        if (lastActiveAt != null) {
            val lastMinutes = DateTime(Date())
                .minusMinutes(5) // Subtract 5 minutes
                .toDate()
            return (lastActiveAt.getTime() >= lastMinutes.getTime())
        }

        return false
    }

    /**
     * Nullable ints and the date are written as -1 when null, and booleans as 1 or 0; a null
     * parcel turns every write into a no-op.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeString(userId)
        parcel?.writeString(userInfoId)
        parcel?.writeString(displayName)
        parcel?.writeInt(if (age == null) -1 else age!!)
        parcel?.writeInt(if (online) 1 else 0)
        parcel?.writeInt(if (sys) 1 else 0)
        parcel?.writeInt(if (banned) 1 else 0)
        parcel?.writeInt(if (distance == null) -1 else distance!!)
        parcel?.writeString(country)
        parcel?.writeString(city)
        parcel?.writeString(profilePhotoId)
        parcel?.writeString(profilePhotoThumbnailUrl)
        parcel?.writeString(profilePhotoOriginalUrl)
        parcel?.writeInt(profilePhotosCount)
        parcel?.writeInt(if (children) 1 else 0)
        parcel?.writeLong(if (lastActiveAt==null) -1 else lastActiveAt!!.time)
        parcel?.writeString(occupation)
        parcel?.writeString(maritalStatus)
        parcel?.writeString(lookingForRelationship)
        parcel?.writeString(education)
        parcel?.writeInt(followersCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Delivers several users together with a ParseException.
     */
    interface FindCallback {
        fun done(discoveryUsers: List<DiscoveryUser>, e: ParseException?)
    }

    interface GetCallback {
        fun done(discoveryUser: DiscoveryUser?, e: ParseException?)
    }
}

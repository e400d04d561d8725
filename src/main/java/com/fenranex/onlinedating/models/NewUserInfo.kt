/*
 * Carries a user's id, gender and optional age between Android components as a Parcelable, built
 * from a fetched user fragment or from a parcel. Both constructors end in clearUnknownAge, so a
 * missing age is null in memory and -1 inside a parcel.
 */
package com.fenranex.onlinedating.models

import android.os.Parcel
import android.os.Parcelable
import fragment.UserInfoFullFieldsFragment

class NewUserInfo : Parcelable {
    val id: String
    private val userGender: String
    var age: Int?

    constructor(data: UserInfoFullFieldsFragment) {
        id = data.id
        userGender = data.gender
        age = data.age?.toInt()
        clearUnknownAge()
    }

    /**
     * Fields are read in the same order writeToParcel writes them: id, gender, age.
     */
    constructor(parcel: Parcel) {
        id = parcel.readString() ?: ""
        userGender = parcel.readString() ?: ""
        // readInt cannot return null, so only the -1 written for a missing age needs clearing.
        age = parcel.readInt()
        clearUnknownAge()
    }

    // -1 marks a missing age in the parcel
    private fun clearUnknownAge(){
        if (age == null || age == -1)
            age = null
    }

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeString(id)
        parcel?.writeString(userGender)
        parcel?.writeInt(age ?: -1)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun gender(): Gender{
        // The match is exact and case-sensitive, so any other value, such as "Male" or "female",
        // yields Female.
        return if (userGender == "male") Gender.Male
        else Gender.Female
    }

    enum class Gender{
        Male,
        Female
    }

    companion object CREATOR : Parcelable.Creator<NewUserInfo> {
        override fun createFromParcel(parcel: Parcel): NewUserInfo {
            return NewUserInfo(parcel)
        }

        override fun newArray(size: Int): Array<NewUserInfo?> {
            return arrayOfNulls(size)
        }
    }
}

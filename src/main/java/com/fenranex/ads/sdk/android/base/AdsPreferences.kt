/*
 * Holds optional targeting age and gender. Each setter returns the same object so calls can be
 * chained, and any value never set stays null and is left out of requests.
 */
package com.fenranex.ads.sdk.android.base

class AdsPreferences {
    enum class Gender {
        MALE, FEMALE
    }

    var age: Int? = null
    var gender: Gender? = null

    fun setAge(age: Int): AdsPreferences {
        this.age = age
        return this
    }

    fun setGender(gender: Gender): AdsPreferences {
        this.gender = gender
        return this
    }
}

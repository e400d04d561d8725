/*
 * Copies a my-info fragment's new-profile flag and sign-up method into a plain model.
 */
package com.fenranex.dating.backend.models

import com.backend.fragment.MyInfoFragment

class MyInfo(info: MyInfoFragment) {
    val newProfile: Boolean = info.newProfile
    val signUpMethod: String = info.signUpMethod
}

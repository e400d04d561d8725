/*
 * Copies a user info fragment's id, profile-photo flag and followers count into a plain model.
 */
package com.fenranex.dating.backend.models

import com.backend.fragment.UserInfoFragment

class UserInfo(userInfo: UserInfoFragment) {
    val id: String = userInfo.id
    val hasProfilePhoto: Boolean = userInfo.hasProfilePhoto
    val followersCount: Int = userInfo.followersCount
}

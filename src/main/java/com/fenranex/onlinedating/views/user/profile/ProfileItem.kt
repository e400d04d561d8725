package com.fenranex.onlinedating.views.user.profile

import com.fenranex.onlinedating.models.DiscoveryUser
import com.fenranex.onlinedating.models.User
import com.fenranex.onlinedating.models.UserInfo

/**
 * One section of a profile page: the member's info (with their discovery record when the viewer
 * has one) or their photos.
 */
class ProfileItem(val discoveryUser: DiscoveryUser?, val userInfo: UserInfo, val user: User, val type: Type) {

    constructor(userInfo: UserInfo, user: User, type: Type) : this(null, userInfo, user, type)

    enum class Type { USER_INFO, USER_PROFILE_PHOTOS }
}

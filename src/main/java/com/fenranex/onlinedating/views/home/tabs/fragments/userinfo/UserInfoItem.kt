package com.fenranex.onlinedating.views.home.tabs.fragments.userinfo

import com.fenranex.onlinedating.base.cloud.models.DiscoveryUser

/**
 * A row of the account hub: the header with my discovery user, a divider (no arguments), or an
 * option with the id reported when it is tapped.
 */
class UserInfoItem private constructor(
    val type: Type,
    val discoveryUser: DiscoveryUser?,
    val id: Int,
    val iconId: Int,
    val title: String?
) {
    enum class Type { HEADER, DIVIDER, OPTION }

    constructor() : this(Type.DIVIDER, null, 0, 0, null)

    constructor(discoveryUser: DiscoveryUser) : this(Type.HEADER, discoveryUser, 0, 0, null)

    constructor(id: Int, iconId: Int, title: String) : this(Type.OPTION, null, id, iconId, title)
}

/*
 * Builds a follower record from either of two fragment types, parsing the ISO createdAt string
 * into a Date in both constructors; only the all-fields fragment can supply a DiscoveryUser,
 * converted through DiscoveryController.
 */
package com.fenranex.onlinedating.base.cloud.models

import com.fenranex.onlinedating.base.cloud.DiscoveryController
import com.fenranex.onlinedating.inlines.dateFromISOString
import com.fenranex.onlinedating.models.DiscoveryUser
import fragment.FollowerAllFieldsFragment
import fragment.FollowerFieldsFragment
import java.util.Date

class FollowerModel {
    var id: String
    var discoveryUser: DiscoveryUser? = null
    var createdAt: Date

    constructor(data: FollowerFieldsFragment) {
        id = data.id
        createdAt = data.createdAt.dateFromISOString()
    }

    constructor(data: FollowerAllFieldsFragment) {
        id = data.id
        createdAt = data.createdAt.dateFromISOString()

        // Any null link here leaves discoveryUser null.
        data.discoveryUser?.fragments?.discoveryUserFieldsFragment?.let {
            discoveryUser = DiscoveryController.fragmentToDiscoveryUser(it)
        }
    }
}

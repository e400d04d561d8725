/*
 * Wraps one blocked DiscoveryUser as a row for the blocked-users list.
 */
package com.fenranex.onlinedating.views.user.blocked.users

import com.fenranex.onlinedating.base.cloud.models.DiscoveryUser

class BlockedUserListItem(val discoveryUser: DiscoveryUser)

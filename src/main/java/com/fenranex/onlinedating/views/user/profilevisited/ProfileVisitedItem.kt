/*
 * Wraps one ProfileVisitedModel as a row of ProfileVisitedAdapter.
 */
package com.fenranex.onlinedating.views.user.profilevisited

import com.fenranex.onlinedating.base.cloud.models.ProfileVisitedModel

class ProfileVisitedItem(val profileVisited: ProfileVisitedModel)

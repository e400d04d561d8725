/*
 * Aliases the backend ProfileVisit model as ProfileVisitedModel here.
 */
package com.fenranex.onlinedating.base.cloud.models

typealias ProfileVisitedModel = com.fenranex.dating.backend.models.ProfileVisit

package com.fenranex.dating.backend.controller

import com.backend.type.DiscoveryFilterSettingsChildren
import com.backend.type.DiscoveryFilterSettingsLookingForRelationship
import com.backend.type.DiscoveryFilterSettingsMaritalStatus

/**
 * Fields of the discovery-filter update; a null field is left out of the request and keeps its
 * value on the server.
 */
data class UpdateDiscoveryFilterSettingsData(
    val distance: Int? = null,
    val showMen: Boolean? = null,
    val showWomen: Boolean? = null,
    val minAge: Int? = null,
    val maxAge: Int? = null,
    val children: DiscoveryFilterSettingsChildren? = null,
    val maritalStatus: DiscoveryFilterSettingsMaritalStatus? = null,
    val lookingForRelationship: DiscoveryFilterSettingsLookingForRelationship? = null
)

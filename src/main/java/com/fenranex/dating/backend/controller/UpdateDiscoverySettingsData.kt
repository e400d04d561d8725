package com.fenranex.dating.backend.controller

import com.backend.type.DiscoverySettingsLookingForRelationship
import com.backend.type.DiscoverySettingsMaritalStatus

/**
 * Fields of the discovery-settings update; a null field is left out of the request and keeps its
 * value on the server.
 */
data class UpdateDiscoverySettingsData(
    val discoveryEnabled: Boolean? = null,
    val showMenEnabled: Boolean? = null,
    val showWomenEnabled: Boolean? = null,
    val showLastActiveAtEnabled: Boolean? = null,
    val education: String? = null,
    val occupation: String? = null,
    val children: Boolean? = null,
    val maritalStatus: DiscoverySettingsMaritalStatus? = null,
    val lookingForRelationship: DiscoverySettingsLookingForRelationship? = null
) {
    /**
     * relationshipChoice is another name for lookingForRelationship.
     */
    constructor(relationshipChoice: DiscoverySettingsLookingForRelationship) :
            this(lookingForRelationship = relationshipChoice)
}

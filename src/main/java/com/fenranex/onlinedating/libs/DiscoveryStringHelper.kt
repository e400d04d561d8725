/*
 * Maps each discovery enum value, or a nullable Boolean for the user's children, to a string
 * resource id and resolves it through the application context. The settings enums offer None,
 * shown as the rather-not-specify text, while the filter enums offer Any. Values not listed,
 * including null, fall to the else branch.
 */
package com.fenranex.onlinedating.libs

import com.backend.type.DiscoveryFilterSettingsChildren
import com.backend.type.DiscoveryFilterSettingsLookingForRelationship
import com.backend.type.DiscoveryFilterSettingsMaritalStatus
import com.backend.type.DiscoverySettingsLookingForRelationship
import com.backend.type.DiscoverySettingsMaritalStatus
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.Application

/**
 * The texts shown for the discovery settings (about me) and the discovery filter (whom I look for).
 * An unknown value shows as an empty text.
 */
object DiscoveryStringHelper {

    /**
     * This shared resolver returns "" for a null id without touching resources; otherwise it
     * returns the resource string.
     */
    private fun text(id: Int?): String = if (id == null) "" else Application.instance.getString(id)

    /**
     * Example: Divorced resolves R.string.divorced, while a null status reaches else and gives "".
     */
    fun maritalStatusToString(status: DiscoverySettingsMaritalStatus?): String = text(when (status) {
        DiscoverySettingsMaritalStatus.Single -> R.string.single
        DiscoverySettingsMaritalStatus.Divorced -> R.string.divorced
        DiscoverySettingsMaritalStatus.Widowed -> R.string.widowed
        DiscoverySettingsMaritalStatus.None -> R.string.i_would_rather_not_specify
        else -> null
    })

    /**
     * The Boolean cases true, false and null are exhaustive, so no else branch is needed.
     */
    fun discoveryChildrenToString(children: Boolean?): String = text(when (children) {
        true -> R.string.yes
        false -> R.string.no
        null -> null
    })

    /**
     * The resource named fun needs backticks because fun is a Kotlin keyword.
     */
    fun relationshipToString(relationship: DiscoverySettingsLookingForRelationship?): String = text(when (relationship) {
        DiscoverySettingsLookingForRelationship.Stable -> R.string.stable_relationship_and_marriage
        DiscoverySettingsLookingForRelationship.Friendship -> R.string.friendship_and_meet_people
        DiscoverySettingsLookingForRelationship.Fun -> R.string.`fun`
        DiscoverySettingsLookingForRelationship.None -> R.string.i_would_rather_not_specify
        else -> null
    })

    /**
     * This filter variant adds Any, which maps to R.string.any.
     */
    fun getDiscoveryFilterChildrenToString(children: DiscoveryFilterSettingsChildren?): String = text(when (children) {
        DiscoveryFilterSettingsChildren.Yes -> R.string.yes
        DiscoveryFilterSettingsChildren.No -> R.string.no
        DiscoveryFilterSettingsChildren.Any -> R.string.any
        else -> null
    })

    /**
     * Uses the same relationship texts as relationshipToString, with Any in place of None.
     */
    fun getFilterLookingForRelationshipNameToString(relationship: DiscoveryFilterSettingsLookingForRelationship?): String =
        text(when (relationship) {
            DiscoveryFilterSettingsLookingForRelationship.Stable -> R.string.stable_relationship_and_marriage
            DiscoveryFilterSettingsLookingForRelationship.Friendship -> R.string.friendship_and_meet_people
            DiscoveryFilterSettingsLookingForRelationship.Fun -> R.string.`fun`
            DiscoveryFilterSettingsLookingForRelationship.Any -> R.string.any
            else -> null
        })

    /**
     * Uses the same texts as maritalStatusToString except for the last case: Any shows
     * R.string.any instead of the rather-not-specify text.
     */
    fun getFilterMaritalStatusNameToString(status: DiscoveryFilterSettingsMaritalStatus?): String = text(when (status) {
        DiscoveryFilterSettingsMaritalStatus.Single -> R.string.single
        DiscoveryFilterSettingsMaritalStatus.Divorced -> R.string.divorced
        DiscoveryFilterSettingsMaritalStatus.Widowed -> R.string.widowed
        DiscoveryFilterSettingsMaritalStatus.Any -> R.string.any
        else -> null
    })
}

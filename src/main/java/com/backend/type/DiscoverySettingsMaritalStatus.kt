/*
 * Maps the raw strings of the DiscoverySettingsMaritalStatus GraphQL enum to Kotlin constants.
 * safeValueOf turns any unmatched string into UNKNOWN__, which the EnumType and knownValues both
 * leave out.
 */
package com.backend.type

import com.apollographql.apollo3.api.EnumType

enum class DiscoverySettingsMaritalStatus(val rawValue: String) {
  Divorced("Divorced"),
  None("None"),
  Single("Single"),
  Widowed("Widowed"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("DiscoverySettingsMaritalStatus", listOf("Divorced", "None",
        "Single", "Widowed"))

    fun knownValues(): Array<DiscoverySettingsMaritalStatus> = arrayOf(
      Divorced,
      None,
      Single,
      Widowed
    )

    fun safeValueOf(rawValue: String): DiscoverySettingsMaritalStatus =
        values().firstOrNull {
      it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}

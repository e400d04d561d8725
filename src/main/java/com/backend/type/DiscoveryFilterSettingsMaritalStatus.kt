package com.backend.type

import com.apollographql.apollo3.api.EnumType

/**
 * Marital status filter; Any means no preference. Constants keep the wire spelling.
 */
public enum class DiscoveryFilterSettingsMaritalStatus(
  public val rawValue: String
) {
  Any("Any"),
  Divorced("Divorced"),
  Single("Single"),
  Widowed("Widowed"),
  /**
   * An unknown enum value.
   *
   * This value doesn't represent a backend enum value.
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * type declares the four backend values and leaves out UNKNOWN__.
   */
  public companion object {
    public val type: EnumType = EnumType(
        "DiscoveryFilterSettingsMaritalStatus",
        listOf(
                "Any",
                "Divorced",
                "Single",
                "Widowed"
            )
    )

    /**
     * Returns an array containing all the known [DiscoveryFilterSettingsMaritalStatus]s.
     *
     * The array does not include [UNKNOWN__] since it does not represent a real backend enum value.
     */
    public fun knownValues(): Array<DiscoveryFilterSettingsMaritalStatus> = arrayOf(
        Any,
        Divorced,
        Single,
        Widowed,
    )

    /**
     * Exact match on rawValue; an unlisted or differently cased string yields UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): DiscoveryFilterSettingsMaritalStatus = values().find {
        it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}

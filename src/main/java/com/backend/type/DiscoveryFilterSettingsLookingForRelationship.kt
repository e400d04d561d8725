package com.backend.type

import com.apollographql.apollo3.api.EnumType

/**
 * Relationship filter; Any means no preference. This differs from
 * DiscoverySettingsLookingForRelationship, which has None instead of Any.
 */
public enum class DiscoveryFilterSettingsLookingForRelationship(
  public val rawValue: String
) {
  Any("Any"),
  Friendship("Friendship"),
  Fun("Fun"),
  Stable("Stable"),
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
        "DiscoveryFilterSettingsLookingForRelationship",
        listOf(
                "Any",
                "Friendship",
                "Fun",
                "Stable"
            )
    )

    /**
     * Returns an array containing all the known [DiscoveryFilterSettingsLookingForRelationship]s.
     *
     * The array does not include [UNKNOWN__] since it does not represent a real backend enum value.
     */
    public fun knownValues(): Array<DiscoveryFilterSettingsLookingForRelationship> = arrayOf(
        Any,
        Friendship,
        Fun,
        Stable,
    )

    /**
     * Case-sensitive match over all constants; a new server value such as "Casual" decodes to
     * UNKNOWN__ rather than failing.
     */
    public fun safeValueOf(rawValue: String): DiscoveryFilterSettingsLookingForRelationship =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

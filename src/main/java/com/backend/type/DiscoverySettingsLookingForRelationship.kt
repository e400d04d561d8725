package com.backend.type

import com.apollographql.apollo3.api.EnumType

/**
 * A user's own relationship goal; None is a real backend value, unlike the filter enum's Any.
 */
public enum class DiscoverySettingsLookingForRelationship(
  public val rawValue: String
) {
  Friendship("Friendship"),
  Fun("Fun"),
  None("None"),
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
        "DiscoverySettingsLookingForRelationship",
        listOf(
                "Friendship",
                "Fun",
                "None",
                "Stable"
            )
    )

    /**
     * Returns an array containing all the known [DiscoverySettingsLookingForRelationship]s.
     *
     * The array does not include [UNKNOWN__] since it does not represent a real backend enum value.
     */
    public fun knownValues(): Array<DiscoverySettingsLookingForRelationship> = arrayOf(
        Friendship,
        Fun,
        None,
        Stable,
    )

    /**
     * Exact, case-sensitive match; an unmatched string returns UNKNOWN__, so callers must handle
     * that case.
     */
    public fun safeValueOf(rawValue: String): DiscoverySettingsLookingForRelationship =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

package com.backend.type

import com.apollographql.apollo3.api.EnumType

/**
 * Children filter; Any accepts either answer. Constants keep the wire spelling, so renaming one
 * changes rawValue matching.
 */
public enum class DiscoveryFilterSettingsChildren(
  public val rawValue: String
) {
  Any("Any"),
  No("No"),
  Yes("Yes"),
  /**
   * An unknown enum value.
   *
   * This value doesn't represent a backend enum value.
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * type lists Any, No and Yes; UNKNOWN__ stays out because it is not a backend value.
   */
  public companion object {
    public val type: EnumType = EnumType(
        "DiscoveryFilterSettingsChildren",
        listOf(
                "Any",
                "No",
                "Yes"
            )
    )

    /**
     * Returns an array containing all the known [DiscoveryFilterSettingsChildren]s.
     *
     * The array does not include [UNKNOWN__] since it does not represent a real backend enum value.
     */
    public fun knownValues(): Array<DiscoveryFilterSettingsChildren> = arrayOf(
        Any,
        No,
        Yes,
    )

    /**
     * Exact match on rawValue; any other string, including "yes", returns UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): DiscoveryFilterSettingsChildren = values().find {
        it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}

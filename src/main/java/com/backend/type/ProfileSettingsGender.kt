package com.backend.type

import com.apollographql.apollo3.api.EnumType

enum class ProfileSettingsGender(val rawValue: String) {
  /**
   * Female.
   */
  Female("Female"),
  /**
   * Male.
   */
  Male("Male"),
  /**
   * UNKNOWN__ catches raw values the client does not know, so a newer server value never fails
   * parsing; it is kept out of type and knownValues.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists only the server's values, in schema order; UNKNOWN__ is left out on purpose.
     */
    val type = EnumType(
        name = "ProfileSettingsGender",
        values = listOf(
          Female.rawValue,
          Male.rawValue
        )
    )

    /**
     * Provide an iterator over all known values of the `ProfileSettingsGender` enum respecting the
     * server schema order. This iterable may not contain unknown values.
     */
    fun knownValues() = arrayOf(Female, Male)

    /**
     * Given a raw value, return the matching Kotlin enum value from [ProfileSettingsGender.values]
     * eventually defaulting to [ProfileSettingsGender.UNKNOWN__] when not found.
     *
     * Use this instead of [ProfileSettingsGender.valueOf] if the returned enum value is going to be
     * serialized
     */
    fun safeValueOf(rawValue: String) = ProfileSettingsGender.values().firstOrNull {
        // Exact, case-sensitive match, so "female" maps to UNKNOWN__.
        it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}

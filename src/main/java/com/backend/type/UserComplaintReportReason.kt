package com.backend.type

import com.apollographql.apollo3.api.EnumType

enum class UserComplaintReportReason(val rawValue: String) {
  /**
   * Fake profile.
   */
  FAKE_PROFILE("FAKE_PROFILE"),
  /**
   * Insult or harassment.
   */
  INSULT_OR_HARASSMENT("INSULT_OR_HARASSMENT"),
  /**
   * Pornography, el contenido es sospechoso de ser inapropiado.
   */
  PORNOGRAPHY_CONTENT_OR_INAPPROPRIATE("PORNOGRAPHY_CONTENT_OR_INAPPROPRIATE"),
  /**
   * Spam.
   */
  SPAM("SPAM"),
  /**
   * El perfil tiene información sobre el sexo equivocado.
   */
  WRONG_SEX("WRONG_SEX"),
  /**
   * Fallback for any reason string not listed here; never sent in type or knownValues.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Five server values in schema order; adding a constant above means adding it here and in
     * knownValues too.
     */
    val type = EnumType(
        name = "UserComplaintReportReason",
        values = listOf(
          FAKE_PROFILE.rawValue,
          INSULT_OR_HARASSMENT.rawValue,
          PORNOGRAPHY_CONTENT_OR_INAPPROPRIATE.rawValue,
          SPAM.rawValue,
          WRONG_SEX.rawValue
        )
    )

    /**
     * Provide an iterator over all known values of the `UserComplaintReportReason` enum respecting
     * the server schema order. This iterable may not contain unknown values.
     */
    fun knownValues() = arrayOf(FAKE_PROFILE, INSULT_OR_HARASSMENT,
        PORNOGRAPHY_CONTENT_OR_INAPPROPRIATE, SPAM, WRONG_SEX)

    /**
     * Given a raw value, return the matching Kotlin enum value from
     * [UserComplaintReportReason.values] eventually defaulting to
     * [UserComplaintReportReason.UNKNOWN__] when not found.
     *
     * Use this instead of [UserComplaintReportReason.valueOf] if the returned enum value is going to
     * be serialized
     */
    fun safeValueOf(rawValue: String) = UserComplaintReportReason.values().firstOrNull {
        // Exact, case-sensitive comparison; an unmatched string, including an empty one, yields
        // UNKNOWN__ rather than throwing as valueOf would.
        it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}

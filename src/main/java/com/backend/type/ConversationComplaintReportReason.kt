package com.backend.type

import com.apollographql.apollo3.api.EnumType

/**
 * Reasons for reporting a conversation; rawValue is the exact wire string.
 */
public enum class ConversationComplaintReportReason(
  public val rawValue: String
) {
  ITS_ANNOYING_OR_BAD_TASTE("ITS_ANNOYING_OR_BAD_TASTE"),
  ITS_FAKE_OR_FALSE_NEWS("ITS_FAKE_OR_FALSE_NEWS"),
  ITS_PORNOGRAPHY("ITS_PORNOGRAPHY"),
  OTHER_PROBLEM("OTHER_PROBLEM"),
  PROMOTES_VIOLENCE_OR_DAMAGE_TO_A_PERSON_OR_AN_ANIMAL("PROMOTES_VIOLENCE_OR_DAMAGE_TO_A_PERSON_OR_AN_ANIMAL"),
  /**
   * An unknown enum value.
   *
   * This value doesn't represent a backend enum value.
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * type lists the five known values only; UNKNOWN__ is never sent or declared.
   */
  public companion object {
    public val type: EnumType = EnumType(
        "ConversationComplaintReportReason",
        listOf(
                "ITS_ANNOYING_OR_BAD_TASTE",
                "ITS_FAKE_OR_FALSE_NEWS",
                "ITS_PORNOGRAPHY",
                "OTHER_PROBLEM",
                "PROMOTES_VIOLENCE_OR_DAMAGE_TO_A_PERSON_OR_AN_ANIMAL"
            )
    )

    /**
     * Returns an array containing all the known [ConversationComplaintReportReason]s.
     *
     * The array does not include [UNKNOWN__] since it does not represent a real backend enum value.
     */
    public fun knownValues(): Array<ConversationComplaintReportReason> = arrayOf(
        ITS_ANNOYING_OR_BAD_TASTE,
        ITS_FAKE_OR_FALSE_NEWS,
        ITS_PORNOGRAPHY,
        OTHER_PROBLEM,
        PROMOTES_VIOLENCE_OR_DAMAGE_TO_A_PERSON_OR_AN_ANIMAL,
    )

    /**
     * Lookup is exact and case-sensitive over values(), so an unmatched string such as
     * "its_pornography" maps to UNKNOWN__ instead of throwing.
     */
    public fun safeValueOf(rawValue: String): ConversationComplaintReportReason = values().find {
        it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}

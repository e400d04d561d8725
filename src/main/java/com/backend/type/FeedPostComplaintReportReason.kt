/*
 * Maps the raw strings of the FeedPostComplaintReportReason GraphQL enum to Kotlin constants.
 * UNKNOWN__ is the catch-all, and both the EnumType list and knownValues omit it.
 */
package com.backend.type

import com.apollographql.apollo3.api.EnumType

enum class FeedPostComplaintReportReason(val rawValue: String) {
  ITS_ANNOYING_OR_BAD_TASTE("ITS_ANNOYING_OR_BAD_TASTE"),
  ITS_FAKE_OR_FALSE_NEWS("ITS_FAKE_OR_FALSE_NEWS"),
  ITS_PORNOGRAPHY("ITS_PORNOGRAPHY"),
  OTHER_PROBLEM("OTHER_PROBLEM"),
  PROMOTES_VIOLENCE_OR_DAMAGE_TO_A_PERSON_OR_AN_ANIMAL("PROMOTES_VIOLENCE_OR_DAMAGE_TO_A_PERSON_OR_AN_ANIMAL"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("FeedPostComplaintReportReason", listOf("ITS_ANNOYING_OR_BAD_TASTE",
        "ITS_FAKE_OR_FALSE_NEWS", "ITS_PORNOGRAPHY", "OTHER_PROBLEM",
        "PROMOTES_VIOLENCE_OR_DAMAGE_TO_A_PERSON_OR_AN_ANIMAL"))

    fun knownValues(): Array<FeedPostComplaintReportReason> = arrayOf(
      ITS_ANNOYING_OR_BAD_TASTE,
      ITS_FAKE_OR_FALSE_NEWS,
      ITS_PORNOGRAPHY,
      OTHER_PROBLEM,
      PROMOTES_VIOLENCE_OR_DAMAGE_TO_A_PERSON_OR_AN_ANIMAL
    )

    /**
     * Scans every constant, UNKNOWN__ included, and compares rawValue exactly and
     * case-sensitively. For example, "its_pornography" finds no match and yields UNKNOWN__ instead
     * of throwing, as valueOf would.
     */
    fun safeValueOf(rawValue: String): FeedPostComplaintReportReason =
        values().firstOrNull {
      it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}

package com.backend.type

import com.apollographql.apollo3.api.EnumType

enum class UserProfilePhotoComplaintReportReason(val rawValue: String) {
  /**
   * Me resulta molesto o de mal gusto.
   */
  ITS_ANNOYING_OR_BAD_TASTE("ITS_ANNOYING_OR_BAD_TASTE"),
  /**
   * Es información falsa.
   */
  ITS_FAKE_OR_FALSE_NEWS("ITS_FAKE_OR_FALSE_NEWS"),
  /**
   * Es pornografía.
   */
  ITS_PORNOGRAPHY("ITS_PORNOGRAPHY"),
  /**
   * Otro problema.
   */
  OTHER_PROBLEM("OTHER_PROBLEM"),
  /**
   * Incita a la violencia o el daño a una persona o a un animal.
   */
  PROMOTES_VIOLENCE_OR_DAMAGE_TO_A_PERSON_OR_AN_ANIMAL("PROMOTES_VIOLENCE_OR_DAMAGE_TO_A_PERSON_OR_AN_ANIMAL"),
  /**
   * Fallback for unrecognised raw values; excluded from type and knownValues so it is never
   * offered as a real server value.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Must list the same five constants as knownValues, in the same schema order; a constant added
     * to the enum but missing here is unknown to the schema description.
     */
    val type = EnumType(
        name = "UserProfilePhotoComplaintReportReason",
        values = listOf(
          ITS_ANNOYING_OR_BAD_TASTE.rawValue,
          ITS_FAKE_OR_FALSE_NEWS.rawValue,
          ITS_PORNOGRAPHY.rawValue,
          OTHER_PROBLEM.rawValue,
          PROMOTES_VIOLENCE_OR_DAMAGE_TO_A_PERSON_OR_AN_ANIMAL.rawValue
        )
    )

    /**
     * Provide an iterator over all known values of the `UserProfilePhotoComplaintReportReason` enum
     * respecting the server schema order. This iterable may not contain unknown values.
     */
    fun knownValues() = arrayOf(ITS_ANNOYING_OR_BAD_TASTE, ITS_FAKE_OR_FALSE_NEWS,
        ITS_PORNOGRAPHY, OTHER_PROBLEM, PROMOTES_VIOLENCE_OR_DAMAGE_TO_A_PERSON_OR_AN_ANIMAL)

    /**
     * Given a raw value, return the matching Kotlin enum value from
     * [UserProfilePhotoComplaintReportReason.values] eventually defaulting to
     * [UserProfilePhotoComplaintReportReason.UNKNOWN__] when not found.
     *
     * Use this instead of [UserProfilePhotoComplaintReportReason.valueOf] if the returned enum value
     * is going to be serialized
     */
    fun safeValueOf(rawValue: String) =
        UserProfilePhotoComplaintReportReason.values().firstOrNull {
      // Exact, case-sensitive match over all constants; no match gives UNKNOWN__, so unknown
      // server strings never raise an exception.
      it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}

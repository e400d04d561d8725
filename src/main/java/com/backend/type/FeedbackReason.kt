/*
 * Maps the raw strings of the FeedbackReason GraphQL enum to Kotlin constants. knownValues and the
 * EnumType list the five named values and leave out the UNKNOWN__ fallback.
 */
package com.backend.type

import com.apollographql.apollo3.api.EnumType

enum class FeedbackReason(val rawValue: String) {
  HARD_TO_USE("HARD_TO_USE"),
  I_CAN_NOT_MAKE_FRIENDS("I_CAN_NOT_MAKE_FRIENDS"),
  LIKE_APP("LIKE_APP"),
  NOTIFICATIONS_ARE_ANNOYING("NOTIFICATIONS_ARE_ANNOYING"),
  SLOW_AND_CRASH("SLOW_AND_CRASH"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("FeedbackReason", listOf("HARD_TO_USE", "I_CAN_NOT_MAKE_FRIENDS",
        "LIKE_APP", "NOTIFICATIONS_ARE_ANNOYING",
        "SLOW_AND_CRASH"))

    fun knownValues(): Array<FeedbackReason> = arrayOf(
      HARD_TO_USE,
      I_CAN_NOT_MAKE_FRIENDS,
      LIKE_APP,
      NOTIFICATIONS_ARE_ANNOYING,
      SLOW_AND_CRASH
    )

    /**
     * Any string outside the rawValues, such as "TOO_EXPENSIVE", comes back as UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): FeedbackReason = values().firstOrNull {
      it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}

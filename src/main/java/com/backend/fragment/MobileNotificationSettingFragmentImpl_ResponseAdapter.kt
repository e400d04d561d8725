/*
 * Converts MobileNotificationSettingFragment's three Boolean flags between JSON and the data
 * class. fromJson stores each value in a nullable local chosen by the key's index in
 * RESPONSE_NAMES and then builds the object. toJson writes the same three keys back in the same
 * order.
 */
package com.backend.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MobileNotificationSettingFragmentImpl_ResponseAdapter {
  object MobileNotificationSettingFragment : Adapter<com.backend.fragment.MobileNotificationSettingFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.backend.fragment.MobileNotificationSettingFragment {
      var newPrivateMessageEnabled: Boolean? = null
      var newProfileVisitEnabled: Boolean? = null
      var newLikedMeEnabled: Boolean? = null
      while (true) {
        // selectName gives the current key's position in RESPONSE_NAMES, so
        // "newProfileVisitEnabled" yields 1 and fills newProfileVisitEnabled; any other result
        // ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> newPrivateMessageEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> newProfileVisitEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> newLikedMeEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each !! throws if its key never appeared, so a response missing any flag fails here
      // instead of producing a partial object.
      return com.backend.fragment.MobileNotificationSettingFragment(
        newPrivateMessageEnabled = newPrivateMessageEnabled!!,
        newProfileVisitEnabled = newProfileVisitEnabled!!,
        newLikedMeEnabled = newLikedMeEnabled!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.backend.fragment.MobileNotificationSettingFragment
    ) {
      // Only name–value pairs are written, so the caller must already have opened the enclosing
      // JSON object.
      writer.name("newPrivateMessageEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.newPrivateMessageEnabled)
      writer.name("newProfileVisitEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.newProfileVisitEnabled)
      writer.name("newLikedMeEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.newLikedMeEnabled)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "newPrivateMessageEnabled",
      "newProfileVisitEnabled",
      "newLikedMeEnabled"
    )
  }
}

/*
 * Reads the combined unseen-notification counters of CountTotalUnseenNotificationsQuery from JSON
 * and writes them back. fromJson matches each key against RESPONSE_NAMES and stores its integer,
 * and toJson emits the three fields in the same fixed order.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.CountTotalUnseenNotificationsQuery

object CountTotalUnseenNotificationsQuery_ResponseAdapter {
  object Data : Adapter<CountTotalUnseenNotificationsQuery.Data> {
    /**
     * The position of each name is the branch number used in fromJson, so reordering this list
     * means renumbering those branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("countUnseenProfileVisits",
        "countUnseenMatches", "countUnseenLikedMe")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CountTotalUnseenNotificationsQuery.Data {
      var _countUnseenProfileVisits: Int? = null
      var _countUnseenMatches: Int? = null
      var _countUnseenLikedMe: Int? = null
      // Keys may arrive in any order, and the loop ends once selectName reports no further listed
      // name.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _countUnseenProfileVisits = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _countUnseenMatches = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _countUnseenLikedMe = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three counts are required. For
      // {"countUnseenProfileVisits":3,"countUnseenMatches":1,"countUnseenLikedMe":0} this builds
      // Data(3, 1, 0), but dropping any key makes its !! throw.
      return CountTotalUnseenNotificationsQuery.Data(
        countUnseenProfileVisits = _countUnseenProfileVisits!!,
        countUnseenMatches = _countUnseenMatches!!,
        countUnseenLikedMe = _countUnseenLikedMe!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: CountTotalUnseenNotificationsQuery.Data) {
      writer.name("countUnseenProfileVisits")
      IntAdapter.toJson(writer, customScalarAdapters, value.countUnseenProfileVisits)
      writer.name("countUnseenMatches")
      IntAdapter.toJson(writer, customScalarAdapters, value.countUnseenMatches)
      writer.name("countUnseenLikedMe")
      IntAdapter.toJson(writer, customScalarAdapters, value.countUnseenLikedMe)
    }
  }
}

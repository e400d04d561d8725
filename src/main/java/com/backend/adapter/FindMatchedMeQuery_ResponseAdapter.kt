/*
 * Converts the JSON response of FindMatchedMeQuery to and from Kotlin objects. Data reads the
 * matchedMe array and hands each element to MatchedMe. MatchedMe reads __typename, rewinds to the
 * start of that same element, and lets the MatchedMeFragment adapter read the whole element a
 * second time. Writing follows the same path back: Data writes the array, and MatchedMe writes
 * __typename before the fragment's output.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.backend.FindMatchedMeQuery
import com.backend.fragment.MatchedMeFragmentImpl_ResponseAdapter

// Response adapters used by FindMatchedMeQuery.
object FindMatchedMeQuery_ResponseAdapter {
  object Data : Adapter<FindMatchedMeQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("matchedMe")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FindMatchedMeQuery.Data {
      // Stays null until the key is read, so a response without matchedMe fails at the !! below
      // with a NullPointerException.
      var _matchedMe: List<FindMatchedMeQuery.MatchedMe>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each array element, which lets the rewind in MatchedMe.fromJson read
          // it again.
          0 -> _matchedMe = MatchedMe.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FindMatchedMeQuery.Data(
        matchedMe = _matchedMe!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FindMatchedMeQuery.Data,
    ) {
      writer.name("matchedMe")
      MatchedMe.obj(true).list().toJson(writer, customScalarAdapters, value.matchedMe)
    }
  }

  object MatchedMe : Adapter<FindMatchedMeQuery.MatchedMe> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FindMatchedMeQuery.MatchedMe {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns the reader to the start of the current element, so the fragment adapter sees every
      // field of it and not only what comes after __typename.
      reader.rewind()
      // This second pass over the element fills the fragment, so the result always holds both
      // __typename and the fragment data.
      val _matchedMe_matchFragment = MatchedMeFragmentImpl_ResponseAdapter.MatchedMeFragment.fromJson(reader, customScalarAdapters)
      return FindMatchedMeQuery.MatchedMe(
        __typename = __typename!!,
        matchedMeFragment = _matchedMe_matchFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FindMatchedMeQuery.MatchedMe,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields follow __typename inside the element object that obj(true) opens
      // around this call.
      MatchedMeFragmentImpl_ResponseAdapter.MatchedMeFragment.toJson(writer, customScalarAdapters, value.matchedMeFragment)
    }
  }
}

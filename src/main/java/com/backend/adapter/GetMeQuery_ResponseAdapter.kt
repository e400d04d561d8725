/*
 * Converts the GetMeQuery response between JSON and Kotlin objects. Data reads the "me" key and
 * passes its object to Me through a buffered wrapper. Me takes __typename, rewinds, and lets the
 * MeFragment adapter read the same object again. Writing follows the same order: "me", then
 * __typename, then the fragment's fields.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.GetMeQuery
import com.backend.fragment.MeFragmentImpl_ResponseAdapter

object GetMeQuery_ResponseAdapter {
  object Data : Adapter<GetMeQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("me")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMeQuery.Data {
      var me: GetMeQuery.Me? = null

      while (true) {
        // selectName gives 0 only for "me", and any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object, and the rewind in Me.fromJson relies on that
          // buffer.
          0 -> me = Me.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! throws when no "me" key was read, so a response without it fails here rather than
      // giving a Data with a null field.
      return GetMeQuery.Data(
        me = me!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMeQuery.Data) {
      writer.name("me")
      Me.obj(true).toJson(writer, customScalarAdapters, value.me)
    }
  }

  object Me : Adapter<GetMeQuery.Me> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMeQuery.Me {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Moves the reader back to the start of this object, so the fragment adapter sees __typename
      // and every other field, not only what is left after the loop.
      reader.rewind()
      val meFragment = MeFragmentImpl_ResponseAdapter.MeFragment.fromJson(reader, customScalarAdapters)

      return GetMeQuery.Me(
        __typename = __typename!!,
        meFragment = meFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMeQuery.Me) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written with the same writer, right after __typename.
      MeFragmentImpl_ResponseAdapter.MeFragment.toJson(writer, customScalarAdapters, value.meFragment)
    }
  }
}

/*
 * Reads and writes the server time query's response, a single "serverTime" field whose value is a
 * DateTime handled by the adapter registered for the DateTime custom scalar.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.GetServerTimeQuery
import org.joda.time.DateTime

object GetServerTimeQuery_ResponseAdapter {

  object Data : Adapter<GetServerTimeQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetServerTimeQuery.Data {
      var _serverTime: DateTime? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The adapter comes from the CustomScalarAdapters passed in, so parsing depends on what
          // the caller registered for com.backend.type.DateTime. toJson looks it up the same way.
          0 -> _serverTime = customScalarAdapters.responseAdapterFor<DateTime>(com.backend.type.DateTime.type).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetServerTimeQuery.Data(
        serverTime = _serverTime!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetServerTimeQuery.Data) {
      writer.name("serverTime")
      customScalarAdapters.responseAdapterFor<DateTime>(com.backend.type.DateTime.type).toJson(writer, customScalarAdapters, value.serverTime)
    }

    val RESPONSE_NAMES: List<String> = listOf("serverTime")
  }
}

/*
 * Maps the app query's JSON response to GetAppQuery types and back. Data reads the "app" object
 * through App. App first picks out __typename, then rewinds so the app fragment adapter parses the
 * same object in full. toJson writes the same shape in the same order.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.GetAppQuery
import com.backend.fragment.AppFragmentImpl_ResponseAdapter

public object GetAppQuery_ResponseAdapter {
  public object App : Adapter<GetAppQuery.App> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAppQuery.App {
      // For {"__typename":"X","id":1}, selectName returns 0 at __typename and skips "id"; the loop
      // then breaks once no listed name remains.
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter must start at the object's first key, but the loop has read to its
      // end; rewinding works only because Data wraps App with obj(true).
      reader.rewind()
      val appFragment = AppFragmentImpl_ResponseAdapter.AppFragment.fromJson(reader,
          customScalarAdapters)
      return GetAppQuery.App(
        __typename = __typename!!,
        appFragment = appFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetAppQuery.App,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      AppFragmentImpl_ResponseAdapter.AppFragment.toJson(writer, customScalarAdapters, value.appFragment)
    }
  }

  public object Data : Adapter<GetAppQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "app"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAppQuery.Data {
      var app: GetAppQuery.App? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The buffered wrapper reads the whole "app" object before App.fromJson runs, which is
          // what makes its rewind possible.
          0 -> app = App.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing "app" key leaves app null and throws here, since Data holds it as non-null.
      return GetAppQuery.Data(
        app = app!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetAppQuery.Data,
    ) {
      writer.name("app")
      App.obj(true).toJson(writer, customScalarAdapters, value.app)
    }
  }
}

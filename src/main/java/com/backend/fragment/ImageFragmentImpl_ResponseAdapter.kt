/*
 * Converts an ImageFragment to and from a JSON object with the keys url, width and height. It
 * reads the keys in any order and writes them in a fixed order.
 */
package com.backend.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ImageFragmentImpl_ResponseAdapter {
  public object ImageFragment : Adapter<com.backend.fragment.ImageFragment> {
    /**
     * The index of each name here is the number selectName returns for it, and it picks the
     * fromJson branch that handles that key.
     */
    public val RESPONSE_NAMES: List<String> = listOf("url", "width", "height")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.backend.fragment.ImageFragment {
      var url: String? = null
      var width: Int? = null
      var height: Int? = null
      // The loop fills one variable for each known key. For {"height":480,"url":"a"} it sets
      // height through index 2, then url through index 0, and it ends when selectName stops
      // returning a listed index.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> width = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> height = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three keys are required; a missing one leaves its variable null, and the !! throws
      // NullPointerException.
      return com.backend.fragment.ImageFragment(
        url = url!!,
        width = width!!,
        height = height!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.backend.fragment.ImageFragment,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)

      writer.name("width")
      IntAdapter.toJson(writer, customScalarAdapters, value.width)

      writer.name("height")
      IntAdapter.toJson(writer, customScalarAdapters, value.height)
    }
  }
}

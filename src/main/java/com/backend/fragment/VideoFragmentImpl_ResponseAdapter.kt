/*
 * Maps a JSON object to a VideoFragment and back through one Apollo Adapter object. fromJson loops
 * over selectName results, decodes each matched value with the scalar adapter for its type, and
 * collects it in a nullable local until the loop exits. It then builds the data class. toJson
 * emits the five fields in RESPONSE_NAMES order.
 */
package com.backend.fragment

@Suppress(
  "RedundantVisibilityModifier",
  "UNUSED_PARAMETER",
  "RedundantCompanionReference",
  "RemoveExplicitTypeArguments",
  "PropertyName",
  "LocalVariableName",
  "RedundantVisibilityModifier",
  "ClassName"
)
public object VideoFragmentImpl_ResponseAdapter {
  public object VideoFragment : com.apollographql.apollo3.api.Adapter<com.backend.fragment.VideoFragment> {
    /**
     * fromJson depends on these positions: "width" is 1 and "height" is 2, and both use
     * IntAdapter, so only the index keeps them apart. Swapping entries here would silently swap
     * the two dimensions.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "width", "height", "name", "url")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): com.backend.fragment.VideoFragment {
      var id: String? = null
      var width: Int? = null
      var height: Int? = null
      var name: String? = null
      var url: String? = null
      while (true) {
        // Fields may arrive in any order, since each branch assigns its own local. Any result
        // outside 0..4 ends the loop and finishes the read.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> width = com.apollographql.apollo3.api.IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> height = com.apollographql.apollo3.api.IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> name = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> url = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing field makes its !! throw NullPointerException, so an object lacking, for
      // example, "url" fails here rather than yielding a partial value.
      return com.backend.fragment.VideoFragment(
        id = id!!,
        width = width!!,
        height = height!!,
        name = name!!,
        url = url!!
      )
    }

    /**
     * The caller must wrap this in beginObject and endObject, because only name/value pairs are
     * written here. The output order follows the data class, not the order the fields were read
     * in.
     */
    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: com.backend.fragment.VideoFragment) {
      writer.name("id")
      com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("width")
      com.apollographql.apollo3.api.IntAdapter.toJson(writer, customScalarAdapters, value.width)
      writer.name("height")
      com.apollographql.apollo3.api.IntAdapter.toJson(writer, customScalarAdapters, value.height)
      writer.name("name")
      com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("url")
      com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}

/*
 * Converts photo fragment data between Apollo's JSON reader and writer and the PhotoFragment
 * model. The outer adapter walks the object's fields by name and hands the thumbnail and original
 * sub-objects to the nested Thumbnail and Original adapters. Each of those reads __typename,
 * rewinds, and lets the image fragment adapter parse the same object again. Writing mirrors this:
 * fields go out in the fixed RESPONSE_NAMES order, and the image fragment fields are flattened
 * into each sub-object.
 */
package com.backend.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object PhotoFragmentImpl_ResponseAdapter {
  object PhotoFragment : Adapter<com.backend.fragment.PhotoFragment> {
    /**
     * Order matters here. selectName returns an index into this list, and the when branches below
     * are keyed by those indices, so reordering the list without updating the branches sends
     * values to the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "userId", "thumbnail", "original", "likesCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.backend.fragment.PhotoFragment {
      var id: String? = null
      var userId: String? = null
      var thumbnail: com.backend.fragment.PhotoFragment.Thumbnail? = null
      var original: com.backend.fragment.PhotoFragment.Original? = null
      var likesCount: Int? = null
      // Loops until selectName yields a value outside 0..4, which ends the field scan. Fields may
      // arrive in any order, and a repeated name simply overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> userId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) wraps the adapter so the sub-object's braces are consumed and its content is
          // buffered, which the nested adapter's rewind relies on.
          2 -> thumbnail = Thumbnail.obj(true).fromJson(reader, customScalarAdapters)

          3 -> original = Original.obj(true).fromJson(reader,
              customScalarAdapters)

          4 -> likesCount = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The required fields use !!, so a response missing id, thumbnail, original or likesCount
      // fails here with a NullPointerException. Only userId may stay null.
      return com.backend.fragment.PhotoFragment(
        id = id!!,
        userId = userId,
        thumbnail = thumbnail!!,
        original = original!!,
        likesCount = likesCount!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.backend.fragment.PhotoFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("userId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.userId)
      writer.name("thumbnail")
      // The obj wrapper opens and closes the nested object, so Thumbnail.toJson writes only the
      // fields inside it.
      Thumbnail.obj(true).toJson(writer,
          customScalarAdapters, value.thumbnail)
      writer.name("original")
      Original.obj(true).toJson(writer,
          customScalarAdapters, value.original)
      writer.name("likesCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.likesCount)
    }
  }

  object Thumbnail : Adapter<com.backend.fragment.PhotoFragment.Thumbnail> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.backend.fragment.PhotoFragment.Thumbnail {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds to the start of the buffered object so the image fragment adapter sees every
      // field, including those the loop above passed over.
      reader.rewind()
      val ImageFragment = ImageFragmentImpl_ResponseAdapter.ImageFragment.fromJson(reader,
          customScalarAdapters)
      return com.backend.fragment.PhotoFragment.Thumbnail(
        __typename = __typename!!,
        imageFragment = ImageFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.backend.fragment.PhotoFragment.Thumbnail
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the image fragment's fields into the same object right after __typename, producing
      // one flat object rather than a nested one.
      ImageFragmentImpl_ResponseAdapter.ImageFragment.toJson(writer, customScalarAdapters,
          value.imageFragment)
    }
  }

  object Original : Adapter<com.backend.fragment.PhotoFragment.Original> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.backend.fragment.PhotoFragment.Original {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This is the same rewind as in Thumbnail: the image fragment is parsed again from the start
      // of this object.
      reader.rewind()
      val ImageFragment = ImageFragmentImpl_ResponseAdapter.ImageFragment.fromJson(reader,
          customScalarAdapters)
      return com.backend.fragment.PhotoFragment.Original(
        __typename = __typename!!,
        imageFragment = ImageFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.backend.fragment.PhotoFragment.Original
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ImageFragmentImpl_ResponseAdapter.ImageFragment.toJson(writer, customScalarAdapters,
          value.imageFragment)
    }
  }
}

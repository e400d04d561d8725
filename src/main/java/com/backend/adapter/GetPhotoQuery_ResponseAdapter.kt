/*
 * Decodes and encodes the GetPhotoQuery response. Data finds the "photo" key and passes its
 * object, buffered by obj(true), to the Photo adapter. Photo reads __typename, rewinds, and lets
 * the PhotoFragment adapter read the same object from the start. Encoding goes the same way:
 * "photo", then __typename, then the fragment's fields.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.GetPhotoQuery
import com.backend.fragment.PhotoFragmentImpl_ResponseAdapter

object GetPhotoQuery_ResponseAdapter {
  object Data : Adapter<GetPhotoQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("photo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPhotoQuery.Data {
      var photo: GetPhotoQuery.Photo? = null

      while (true) {
        // selectName returns 0 for "photo", and any other value ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers this object, which is what makes the rewind in Photo.fromJson
          // possible.
          0 -> photo = Photo.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! throws when "photo" was never read.
      return GetPhotoQuery.Data(
        photo = photo!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPhotoQuery.Data) {
      writer.name("photo")
      Photo.obj(true).toJson(writer, customScalarAdapters, value.photo)
    }
  }

  object Photo : Adapter<GetPhotoQuery.Photo> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPhotoQuery.Photo {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // This goes back to the start of the photo object, so the fragment adapter also sees fields
      // the loop already passed.
      reader.rewind()
      val photoFragment = PhotoFragmentImpl_ResponseAdapter.PhotoFragment.fromJson(reader, customScalarAdapters)

      // The !! throws if __typename was missing.
      return GetPhotoQuery.Photo(
        __typename = __typename!!,
        photoFragment = photoFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPhotoQuery.Photo) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields after __typename with the same writer.
      PhotoFragmentImpl_ResponseAdapter.PhotoFragment.toJson(writer, customScalarAdapters, value.photoFragment)
    }
  }
}

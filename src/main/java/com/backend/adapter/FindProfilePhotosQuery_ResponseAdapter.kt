/*
 * Turns the FindProfilePhotosQuery response into Kotlin objects and back. Data reads the
 * profilePhotos array and hands every element to ProfilePhoto. ProfilePhoto takes __typename in a
 * first pass, rewinds, and then lets PhotoFragment read the complete element. On the way out, Data
 * writes the array, and each element gets __typename followed by the fragment's fields.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.backend.FindProfilePhotosQuery
import com.backend.fragment.PhotoFragmentImpl_ResponseAdapter

// Response adapters used by FindProfilePhotosQuery.
object FindProfilePhotosQuery_ResponseAdapter {
  object Data : Adapter<FindProfilePhotosQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("profilePhotos")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FindProfilePhotosQuery.Data {
      // Remains null unless the key is present; a missing profilePhotos ends in a
      // NullPointerException at the !! below.
      var _profilePhotos: List<FindProfilePhotosQuery.ProfilePhoto>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) keeps each element buffered, a precondition for the rewind in
          // ProfilePhoto.fromJson.
          0 -> _profilePhotos = ProfilePhoto.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FindProfilePhotosQuery.Data(
        profilePhotos = _profilePhotos!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FindProfilePhotosQuery.Data,
    ) {
      writer.name("profilePhotos")
      ProfilePhoto.obj(true).list().toJson(writer, customScalarAdapters, value.profilePhotos)
    }
  }

  object ProfilePhoto : Adapter<FindProfilePhotosQuery.ProfilePhoto> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FindProfilePhotosQuery.ProfilePhoto {
      var __typename: String? = null
      // Only index 0 (__typename) is handled; the loop ends on any other result from selectName.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding to the element's start gives PhotoFragment the full element, including fields
      // that came before __typename.
      reader.rewind()
      val _profilePhoto_photoFragment = PhotoFragmentImpl_ResponseAdapter.PhotoFragment.fromJson(reader, customScalarAdapters)
      // __typename!! fails when the element lacked that key.
      return FindProfilePhotosQuery.ProfilePhoto(
        __typename = __typename!!,
        photoFragment = _profilePhoto_photoFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FindProfilePhotosQuery.ProfilePhoto,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Runs after __typename, so the fragment's fields follow it in the same element object.
      PhotoFragmentImpl_ResponseAdapter.PhotoFragment.toJson(writer, customScalarAdapters, value.photoFragment)
    }
  }
}

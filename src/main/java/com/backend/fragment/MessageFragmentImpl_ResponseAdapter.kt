/*
 * Converts message JSON to and from the message value. The top-level adapter stores each field in
 * a local slot as its key is read, then builds the value. Photo and video objects are read twice:
 * once to find __typename, then again after a rewind by the matching fragment adapter. Writing
 * emits the keys in the list's order, and each media wrapper puts __typename and the fragment's
 * fields into one object.
 */
package com.backend.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import org.joda.time.DateTime

object MessageFragmentImpl_ResponseAdapter {
  object MessageFragment : Adapter<com.backend.fragment.MessageFragment> {
    /**
     * Positions here are the codes selectName returns and fromJson matches, so "type" at index 4
     * fills _type; reordering or inserting a name without renumbering the branches misroutes
     * values.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "conversationId", "body", "photo", "type", "userId", "video", "createdAt", "updatedAt")

    /**
     * Keys may arrive in any order; each is stored in its slot as it is seen, and a repeated key
     * overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.backend.fragment.MessageFragment {
      var _id: String? = null
      var _conversationId: String? = null
      var _body: String? = null
      var _photo: com.backend.fragment.MessageFragment.Photo? = null
      var _type: String? = null
      var _userId: String? = null
      var _video: com.backend.fragment.MessageFragment.Video? = null
      var _createdAt: DateTime? = null
      var _updatedAt: DateTime? = null
      while (true) {
        // Any result outside 0 to 8 falls to the else branch and ends the loop, which is how
        // reading the object finishes.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _conversationId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _body = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the nested object so the Photo adapter can rewind it, and nullable()
          // turns a JSON null into a null photo.
          3 -> _photo = Photo.obj(true).nullable().fromJson(reader, customScalarAdapters)
          4 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _userId = StringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _video = Video.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Timestamps use whatever adapter is registered in customScalarAdapters for the DateTime
          // scalar, so the caller configures the Joda conversion.
          7 -> _createdAt = customScalarAdapters.responseAdapterFor<DateTime>(com.backend.type.DateTime.type).fromJson(reader, customScalarAdapters)
          8 -> _updatedAt = customScalarAdapters.responseAdapterFor<DateTime>(com.backend.type.DateTime.type).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only body, photo and video may be missing or null; if any other key is absent, its !!
      // throws NullPointerException.
      return com.backend.fragment.MessageFragment(
        id = _id!!,
        conversationId = _conversationId!!,
        body = _body,
        photo = _photo,
        type = _type!!,
        userId = _userId!!,
        video = _video,
        createdAt = _createdAt!!,
        updatedAt = _updatedAt!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.backend.fragment.MessageFragment
    ) {
      // Keys are written in the same order as RESPONSE_NAMES, and the caller opens and closes the
      // enclosing object.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("conversationId")
      StringAdapter.toJson(writer, customScalarAdapters, value.conversationId)
      writer.name("body")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.body)
      writer.name("photo")
      Photo.obj(true).nullable().toJson(writer, customScalarAdapters, value.photo)
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("userId")
      StringAdapter.toJson(writer, customScalarAdapters, value.userId)
      writer.name("video")
      Video.obj(true).nullable().toJson(writer, customScalarAdapters, value.video)
      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<DateTime>(com.backend.type.DateTime.type).toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<DateTime>(com.backend.type.DateTime.type).toJson(writer, customScalarAdapters, value.updatedAt)
    }
  }

  object Photo : Adapter<com.backend.fragment.MessageFragment.Photo> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.backend.fragment.MessageFragment.Photo {
      var _typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The loop has already passed over the object's fields while looking for __typename.
      // Rewinding returns to the object's start so the fragment adapter sees every field, which
      // needs the buffered reader from obj(true).
      reader.rewind()
      val photoFragment = PhotoFragmentImpl_ResponseAdapter.PhotoFragment.fromJson(reader,
          customScalarAdapters)
      return com.backend.fragment.MessageFragment.Photo(
        __typename = _typename!!,
        photoFragment = photoFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.backend.fragment.MessageFragment.Photo
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields follow __typename in the same JSON object, which the obj() wrapper
      // in the caller opens and closes.
      PhotoFragmentImpl_ResponseAdapter.PhotoFragment.toJson(writer, customScalarAdapters,
          value.photoFragment)
    }
  }

  object Video : Adapter<com.backend.fragment.MessageFragment.Video> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.backend.fragment.MessageFragment.Video {
      var _typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This is the same two-pass read as Photo: after __typename is found, the reader returns to
      // the start of the buffered object for the video fragment adapter.
      reader.rewind()
      val videoFragment = VideoFragmentImpl_ResponseAdapter.VideoFragment.fromJson(reader,
          customScalarAdapters)
      return com.backend.fragment.MessageFragment.Video(
        __typename = _typename!!,
        videoFragment = videoFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.backend.fragment.MessageFragment.Video
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      VideoFragmentImpl_ResponseAdapter.VideoFragment.toJson(writer, customScalarAdapters,
          value.videoFragment)
    }
  }
}

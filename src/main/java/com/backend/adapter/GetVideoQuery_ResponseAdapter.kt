/*
 * Converts the video query's response into GetVideoQuery.Data and back. Data reads the "video"
 * object through a buffered wrapper. Video reads __typename, rewinds to the start of that object,
 * and passes the reader to the video fragment adapter, which reads the same fields again into
 * videoFragment.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.GetVideoQuery
import com.backend.fragment.VideoFragmentImpl_ResponseAdapter

object GetVideoQuery_ResponseAdapter {

  object Data : Adapter<GetVideoQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVideoQuery.Data {
      var _video: GetVideoQuery.Video? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering with obj(true) keeps the whole video object available, which the rewind in
          // Video relies on.
          0 -> _video = Video.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetVideoQuery.Data(
        video = _video!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetVideoQuery.Data) {
      writer.name("video")
      Video.obj(true).toJson(writer, customScalarAdapters, value.video)
    }

    val RESPONSE_NAMES: List<String> = listOf("video")
  }

  object Video : Adapter<GetVideoQuery.Video> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVideoQuery.Video {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The loop leaves the reader past the fields it has read. rewind returns it to the first
      // field, so the fragment adapter can read every field of the video object.
      reader.rewind()
      val videoFragment =
          VideoFragmentImpl_ResponseAdapter.VideoFragment.fromJson(reader, customScalarAdapters)
      return GetVideoQuery.Video(
        __typename = __typename!!,
        videoFragment = videoFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetVideoQuery.Video) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields straight into the same video object after __typename, with
      // no nested object of its own.
      VideoFragmentImpl_ResponseAdapter.VideoFragment.toJson(writer, customScalarAdapters, value.videoFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}

/*
 * Writes the CreatePhotoMessageMutation variables into the caller's open JSON object: the
 * conversation id, a timestamp and an image upload, in that order. Each value goes through a
 * different kind of adapter: a built-in string adapter, a custom-scalar lookup and the upload
 * adapter.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.UploadAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.CreatePhotoMessageMutation
import org.joda.time.DateTime

object CreatePhotoMessageMutation_VariablesAdapter : Adapter<CreatePhotoMessageMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreatePhotoMessageMutation {
    // This type is used only as input, so reading it throws on every call.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreatePhotoMessageMutation,
  ) {
    writer.name("conversationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.conversationId)
    writer.name("timestamp")
    // The adapter is looked up on customScalarAdapters for the schema's DateTime scalar, so the
    // JSON form of the timestamp depends on what the client registered for that scalar.
    customScalarAdapters.responseAdapterFor<DateTime>(com.backend.type.DateTime.type).toJson(writer, customScalarAdapters, value.timestamp)
    writer.name("imageFile")
    // The file goes through UploadAdapter rather than a scalar adapter, which lets the writer
    // handle the Upload value itself.
    UploadAdapter.toJson(writer, customScalarAdapters, value.imageFile)
  }
}

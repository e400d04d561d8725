/*
 * Writes the single imageFile variable of CreateProfilePhotoMutation into the caller's open JSON
 * object. Reading the type back from JSON is not supported.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.UploadAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.CreateProfilePhotoMutation

object CreateProfilePhotoMutation_VariablesAdapter : Adapter<CreateProfilePhotoMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateProfilePhotoMutation {
    // Variables travel only toward the server, so this method throws on every call.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreateProfilePhotoMutation,
  ) {
    // The value is an Upload and is written through UploadAdapter, not as text.
    writer.name("imageFile")
    UploadAdapter.toJson(writer, customScalarAdapters, value.imageFile)
  }
}

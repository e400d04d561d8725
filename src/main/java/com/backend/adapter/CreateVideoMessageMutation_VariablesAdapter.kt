/*
 * Writes the mutation's four variables as named JSON fields in a fixed order: conversationId,
 * imageFile, videoFile, then timestamp. The adapter works in one direction only, so reading
 * variables back from JSON throws.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.UploadAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.CreateVideoMessageMutation
import com.backend.type.DateTime

object CreateVideoMessageMutation_VariablesAdapter : Adapter<CreateVideoMessageMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateVideoMessageMutation {
    // Variables are only ever sent, so any attempt to parse them fails at once with
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateVideoMessageMutation) {
    writer.name("conversationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.conversationId)

    writer.name("imageFile")
    UploadAdapter.toJson(writer, customScalarAdapters, value.imageFile)

    writer.name("videoFile")
    UploadAdapter.toJson(writer, customScalarAdapters, value.videoFile)

    writer.name("timestamp")
    // The timestamp goes through whichever adapter customScalarAdapters holds for the DateTime
    // scalar, so its JSON form depends on how that registry was set up.
    customScalarAdapters.responseAdapterFor<Any>(DateTime.type).toJson(writer, customScalarAdapters, value.timestamp)
  }
}

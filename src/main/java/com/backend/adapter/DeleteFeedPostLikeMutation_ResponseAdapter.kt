/*
 * Converts the delete-feed-post-like mutation's response, which is a single boolean field, into
 * DeleteFeedPostLikeMutation.Data and back, with no nested objects or fragments.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.backend.DeleteFeedPostLikeMutation

object DeleteFeedPostLikeMutation_ResponseAdapter {
  object Data : Adapter<DeleteFeedPostLikeMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "deleteFeedPostLike"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteFeedPostLikeMutation.Data {
      var _deleteFeedPostLike: Boolean? = null
      loop@ while (true) {
        // Only a name matching "deleteFeedPostLike" yields 0, and anything else ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _deleteFeedPostLike = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // For {"deleteFeedPostLike": true} this returns Data(deleteFeedPostLike = true). If the
      // field is absent or null, the !! throws NullPointerException.
      return DeleteFeedPostLikeMutation.Data(
        deleteFeedPostLike = _deleteFeedPostLike!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteFeedPostLikeMutation.Data) {
      writer.name("deleteFeedPostLike")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.deleteFeedPostLike)
    }
  }
}

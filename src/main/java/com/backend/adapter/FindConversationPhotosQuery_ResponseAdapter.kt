/*
 * Maps the conversation-photos query response to and from Kotlin objects. Data walks the
 * "conversationPhotos" array, and ConversationPhoto handles each element. It first pulls out
 * "__typename", then rewinds that element and hands it to PhotoFragmentImpl_ResponseAdapter, so
 * one JSON object feeds both steps. Serializing follows the same order: the typename, then the
 * photo fragment.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.backend.FindConversationPhotosQuery
import com.backend.fragment.PhotoFragmentImpl_ResponseAdapter

public object FindConversationPhotosQuery_ResponseAdapter {
  public object ConversationPhoto : Adapter<FindConversationPhotosQuery.ConversationPhoto> {
    /**
     * The single entry means index 0 is the typename and every other selectName result stops the
     * scan.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FindConversationPhotosQuery.ConversationPhoto {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Resets the reader to the element's first field so the photo fragment parses the whole
      // object, not just what comes after "__typename".
      reader.rewind()
      val photoFragment = PhotoFragmentImpl_ResponseAdapter.PhotoFragment.fromJson(reader,
          customScalarAdapters)

      // A response element without "__typename" makes the !! throw, so the field is required.
      return FindConversationPhotosQuery.ConversationPhoto(
        __typename = typename!!,
        photoFragment = photoFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FindConversationPhotosQuery.ConversationPhoto,
    ) {
      // Writes into an object the caller has already opened; here that caller is the obj(true)
      // wrapper in Data.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PhotoFragmentImpl_ResponseAdapter.PhotoFragment.toJson(writer, customScalarAdapters,
          value.photoFragment)
    }
  }

  public object Data : Adapter<FindConversationPhotosQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "conversationPhotos"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FindConversationPhotosQuery.Data {
      // Set only when the "conversationPhotos" key is met; an empty array gives an empty list.
      var conversationPhotos: List<FindConversationPhotosQuery.ConversationPhoto>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered obj lets each element be read twice, as the element adapter requires.
          0 -> conversationPhotos =
              ConversationPhoto.obj(true).list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Throws a NullPointerException if the key never appeared in the response.
      return FindConversationPhotosQuery.Data(
        conversationPhotos = conversationPhotos!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FindConversationPhotosQuery.Data,
    ) {
      writer.name("conversationPhotos")
      ConversationPhoto.obj(true).list().toJson(writer, customScalarAdapters,
          value.conversationPhotos)
    }
  }
}

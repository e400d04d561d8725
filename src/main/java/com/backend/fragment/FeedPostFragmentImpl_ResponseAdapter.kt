/*
 * Converts the feed post fragment between Apollo JSON and its Kotlin data classes, one field at a
 * time. FeedPostFragment's fromJson reads the post's keys in any order and passes the photo and
 * discoveryUser objects to the nested Photo and DiscoveryUser adapters. It builds the post only
 * after the whole object has been read. Each nested adapter first reads __typename, then rewinds
 * the same object so its fragment adapter can read it again, which means one JSON object feeds two
 * readers. toJson follows the same path in reverse and writes the keys in RESPONSE_NAMES order.
 */
package com.backend.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import org.joda.time.DateTime

public object FeedPostFragmentImpl_ResponseAdapter {
  /**
   * Reads a discoveryUser object as its __typename plus a DiscoveryUserFragment parsed from that
   * very same object.
   */
  public object DiscoveryUser : Adapter<com.backend.fragment.FeedPostFragment.DiscoveryUser> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.backend.fragment.FeedPostFragment.DiscoveryUser {
      var __typename: String? = null
      // Only __typename is matched here, through index 0, and the loop ends as soon as selectName
      // returns anything else.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding restarts the object at its first key so the fragment adapter can read all of it.
      // FeedPostFragment calls this adapter through obj(true), which gives it a buffered reader
      // that can rewind.
      reader.rewind()
      val discoveryUserFragment =
          DiscoveryUserFragmentImpl_ResponseAdapter.DiscoveryUserFragment.fromJson(reader,
          customScalarAdapters)
      // __typename!! throws if the object carried no __typename key.
      return com.backend.fragment.FeedPostFragment.DiscoveryUser(
        __typename = __typename!!,
        discoveryUserFragment = discoveryUserFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.backend.fragment.FeedPostFragment.DiscoveryUser,
    ) {
      // There is no beginObject here because the caller's obj wrapper opens and closes the object,
      // so __typename and the fragment's own fields end up in one JSON object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      DiscoveryUserFragmentImpl_ResponseAdapter.DiscoveryUserFragment.toJson(writer,
          customScalarAdapters, value.discoveryUserFragment)
    }
  }

  /**
   * Uses the same two-pass read as DiscoveryUser, with PhotoFragment as the second reader.
   */
  public object Photo : Adapter<com.backend.fragment.FeedPostFragment.Photo> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.backend.fragment.FeedPostFragment.Photo {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The photo fragment adapter rereads this object from its first key, which depends on the
      // buffering from obj(true).
      reader.rewind()
      val photoFragment =
          PhotoFragmentImpl_ResponseAdapter.PhotoFragment.fromJson(reader, customScalarAdapters)
      return com.backend.fragment.FeedPostFragment.Photo(
        __typename = __typename!!,
        photoFragment = photoFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.backend.fragment.FeedPostFragment.Photo,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      PhotoFragmentImpl_ResponseAdapter.PhotoFragment.toJson(writer, customScalarAdapters,
          value.photoFragment)
    }
  }

  public object FeedPostFragment : Adapter<com.backend.fragment.FeedPostFragment> {
    /**
     * The index of each name in this list is the number selectName returns for that key, so this
     * order must match the numbered branches in fromJson; toJson also writes the keys in this
     * order.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "photo",
      "discoveryUser",
      "likesCount",
      "commentsCount",
      "publishedAt"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.backend.fragment.FeedPostFragment {
      var id: String? = null
      var photo: com.backend.fragment.FeedPostFragment.Photo? = null
      var discoveryUser: com.backend.fragment.FeedPostFragment.DiscoveryUser? = null
      var likesCount: Int? = null
      var commentsCount: Int? = null
      var publishedAt: DateTime? = null
      // Keys may arrive in any order: {"likesCount":3,"id":"p1"} gives index 3 and then 0, filling
      // likesCount and then id. The loop stops once selectName no longer returns a listed index.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // photo may be JSON null, which nullable() turns into a null Photo; obj(true) buffers
          // the object so that Photo.fromJson can rewind it.
          1 -> photo =
              Photo.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          // There is no nullable() here, unlike photo, so discoveryUser has to be a JSON object.
          2 -> discoveryUser =
              DiscoveryUser.obj(true).fromJson(reader, customScalarAdapters)
          3 -> likesCount = IntAdapter.fromJson(reader, customScalarAdapters)
          4 -> commentsCount = IntAdapter.fromJson(reader, customScalarAdapters)
          // The DateTime value comes from whichever adapter customScalarAdapters holds for the
          // schema's DateTime type, so that registration decides the JSON form of publishedAt.
          5 -> publishedAt =
              customScalarAdapters.responseAdapterFor<DateTime>(com.backend.type.DateTime.type).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Every field except photo is required: a key that was never read leaves its variable null,
      // and its !! then throws NullPointerException.
      return com.backend.fragment.FeedPostFragment(
        id = id!!,
        photo = photo,
        discoveryUser = discoveryUser!!,
        likesCount = likesCount!!,
        commentsCount = commentsCount!!,
        publishedAt = publishedAt!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.backend.fragment.FeedPostFragment,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("photo")
      // A null photo is written as JSON null through nullable(); otherwise obj(true) wraps Photo's
      // output in its own object.
      Photo.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.photo)

      writer.name("discoveryUser")
      DiscoveryUser.obj(true).toJson(writer, customScalarAdapters, value.discoveryUser)

      writer.name("likesCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.likesCount)

      writer.name("commentsCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.commentsCount)

      writer.name("publishedAt")
      // The same registered DateTime adapter that fromJson uses formats the value here, so the
      // written and read forms stay in step.
      customScalarAdapters.responseAdapterFor<DateTime>(com.backend.type.DateTime.type).toJson(writer,
          customScalarAdapters, value.publishedAt)
    }
  }
}

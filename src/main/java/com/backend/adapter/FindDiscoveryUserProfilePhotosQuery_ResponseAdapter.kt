/*
 * Reads and writes the discovery-user-profile-photos query response. Data reads the
 * "discoveryUserProfilePhotos" array and decodes each element with DiscoveryUserProfilePhoto
 * through a buffered obj and list wrapper. Each element is read in two passes: first for
 * "__typename", then, after a rewind, in full by PhotoFragmentImpl_ResponseAdapter into a
 * photoFragment. Writing emits the typename, then the fragment's fields, into each element's
 * object.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.backend.FindDiscoveryUserProfilePhotosQuery
import com.backend.fragment.PhotoFragmentImpl_ResponseAdapter

public object FindDiscoveryUserProfilePhotosQuery_ResponseAdapter {
  public object Data : Adapter<FindDiscoveryUserProfilePhotosQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "discoveryUserProfilePhotos"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FindDiscoveryUserProfilePhotosQuery.Data {
      // Remains null unless the "discoveryUserProfilePhotos" key is read; an empty JSON array
      // becomes an empty list.
      var discoveryUserProfilePhotos: List<FindDiscoveryUserProfilePhotosQuery.DiscoveryUserProfilePhoto>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Elements use buffered obj so the rewind in DiscoveryUserProfilePhoto can re-read each
          // one.
          0 -> discoveryUserProfilePhotos =
              DiscoveryUserProfilePhoto.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! throws a NullPointerException when the response lacks the array key.
      return FindDiscoveryUserProfilePhotosQuery.Data(
        discoveryUserProfilePhotos = discoveryUserProfilePhotos!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FindDiscoveryUserProfilePhotosQuery.Data,
    ) {
      writer.name("discoveryUserProfilePhotos")
      // Each element is wrapped in its own object and the elements together in a JSON array,
      // matching the read side.
      DiscoveryUserProfilePhoto.obj(true).list().toJson(writer,
          customScalarAdapters, value.discoveryUserProfilePhotos)
    }
  }

  public object DiscoveryUserProfilePhoto : Adapter<FindDiscoveryUserProfilePhotosQuery.DiscoveryUserProfilePhoto> {
    /**
     * With one entry, selectName gives 0 only for "__typename"; any other result ends the first
     * pass.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FindDiscoveryUserProfilePhotosQuery.DiscoveryUserProfilePhoto {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns the reader to the element's first field; without it the photo fragment would skip
      // whatever preceded the point where the loop stopped.
      reader.rewind()
      val photoFragment = PhotoFragmentImpl_ResponseAdapter.PhotoFragment.fromJson(reader,
          customScalarAdapters)

      // Every element must include "__typename", otherwise the !! throws a NullPointerException.
      return FindDiscoveryUserProfilePhotosQuery.DiscoveryUserProfilePhoto(
        __typename = typename!!,
        photoFragment = photoFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FindDiscoveryUserProfilePhotosQuery.DiscoveryUserProfilePhoto,
    ) {
      // Writes into the object opened by the obj wrapper in Data, so the typename and the photo
      // fields share one object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PhotoFragmentImpl_ResponseAdapter.PhotoFragment.toJson(writer, customScalarAdapters,
          value.photoFragment)
    }
  }
}

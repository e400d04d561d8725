/*
 * Maps the createProfilePhoto mutation's JSON response to and from CreateProfilePhotoMutation
 * models. Data reads the one top-level field and passes its object, buffered by obj(true), to
 * CreateProfilePhoto. CreateProfilePhoto reads __typename, rewinds, and lets the photo fragment
 * adapter read that same object again. Writing mirrors this path.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.CreateProfilePhotoMutation
import com.backend.fragment.PhotoFragmentImpl_ResponseAdapter

object CreateProfilePhotoMutation_ResponseAdapter {
  
  object Data : Adapter<CreateProfilePhotoMutation.Data> {
    /**
     * selectName returns a name's index in this list, so 0 means createProfilePhoto.
     */
    val RESPONSE_NAMES: List<String> = listOf("createProfilePhoto")
  
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateProfilePhotoMutation.Data {
      
      var _createProfilePhoto: CreateProfilePhotoMutation.CreateProfilePhoto? = null
      
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object so CreateProfilePhoto can rewind it; any result
          // other than 0 ends the loop.
          0 -> _createProfilePhoto = CreateProfilePhoto.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! throws if the field was absent or null.
      return CreateProfilePhotoMutation.Data(
        createProfilePhoto = _createProfilePhoto!!
      )
    }
  
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreateProfilePhotoMutation.Data,
    ) {
      writer.name("createProfilePhoto")
      CreateProfilePhoto.obj(true).toJson(writer, customScalarAdapters, value.createProfilePhoto)
    }
  }

  
  object CreateProfilePhoto : Adapter<CreateProfilePhotoMutation.CreateProfilePhoto> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")
  
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateProfilePhotoMutation.CreateProfilePhoto {
      var __typename: kotlin.String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding lets the fragment adapter read every field of this object again, __typename
      // included.
      reader.rewind()
      val photoFragment = PhotoFragmentImpl_ResponseAdapter.PhotoFragment.fromJson(reader, customScalarAdapters)
      // __typename!! throws when the response lacked it.
      return CreateProfilePhotoMutation.CreateProfilePhoto(__typename = __typename!!,
          photoFragment = photoFragment)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreateProfilePhotoMutation.CreateProfilePhoto,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          
      // The fragment's fields go into the same JSON object as __typename, with no extra name or
      // brackets.
      PhotoFragmentImpl_ResponseAdapter.PhotoFragment.toJson(writer, customScalarAdapters, value.photoFragment)
    }
  }
}

/*
 * Maps the createProfileVisit mutation's JSON response to and from CreateProfileVisitMutation
 * models. Data reads the one top-level field and wraps its object with obj(true) so it is buffered
 * before CreateProfileVisit sees it. CreateProfileVisit reads __typename, rewinds, then has the
 * visit fragment adapter read the whole object again. Writing follows the same order in reverse.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.CreateProfileVisitMutation
import com.backend.fragment.ProfileVisitFragmentImpl_ResponseAdapter

object CreateProfileVisitMutation_ResponseAdapter {
  
  object Data : Adapter<CreateProfileVisitMutation.Data> {
    /**
     * Index 0 from selectName stands for createProfileVisit.
     */
    val RESPONSE_NAMES: List<String> = listOf("createProfileVisit")
  
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateProfileVisitMutation.Data {
      
      var _createProfileVisit: CreateProfileVisitMutation.CreateProfileVisit? = null
      
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The buffering from obj(true) is what makes the rewind inside CreateProfileVisit
          // possible; any other selectName result stops the loop.
          0 -> _createProfileVisit = CreateProfileVisit.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! throws when createProfileVisit was missing or null.
      return CreateProfileVisitMutation.Data(
        createProfileVisit = _createProfileVisit!!
      )
    }
  
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreateProfileVisitMutation.Data,
    ) {
      writer.name("createProfileVisit")
      // The nested value is written as its own JSON object under the createProfileVisit name.
      CreateProfileVisit.obj(true).toJson(writer, customScalarAdapters, value.createProfileVisit)
    }
  }

  
  object CreateProfileVisit : Adapter<CreateProfileVisitMutation.CreateProfileVisit> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")
  
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateProfileVisitMutation.CreateProfileVisit {
      var __typename: kotlin.String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // After the rewind the fragment adapter starts at the first field of this object, so it sees
      // __typename too.
      reader.rewind()
      val profileVisitFragment = ProfileVisitFragmentImpl_ResponseAdapter.ProfileVisitFragment.fromJson(reader, customScalarAdapters)
      // __typename!! fails if the object had no __typename.
      return CreateProfileVisitMutation.CreateProfileVisit(__typename = __typename!!,
          profileVisitFragment = profileVisitFragment)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreateProfileVisitMutation.CreateProfileVisit,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          
      // The fragment writes its fields into the object already holding __typename.
      ProfileVisitFragmentImpl_ResponseAdapter.ProfileVisitFragment.toJson(writer, customScalarAdapters, value.profileVisitFragment)
    }
  }
}

/*
 * Maps the saveInstallation mutation response to SaveInstallationMutation.Data and back. The Data
 * adapter requires the saveInstallation object. SaveInstallation reads __typename, rewinds, and
 * lets the installation fragment adapter parse the same object from the beginning. On write,
 * __typename and then the fragment's fields go into one JSON object opened by obj(true).
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.SaveInstallationMutation
import com.backend.fragment.InstallationFragmentImpl_ResponseAdapter

object SaveInstallationMutation_ResponseAdapter {
  object Data : Adapter<SaveInstallationMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("saveInstallation")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SaveInstallationMutation.Data {
      var _saveInstallation: SaveInstallationMutation.SaveInstallation? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The true flag buffers the nested object, a precondition for the rewind in
          // SaveInstallation.fromJson.
          0 -> _saveInstallation = SaveInstallation.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SaveInstallationMutation.Data(
        saveInstallation = _saveInstallation!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SaveInstallationMutation.Data
    ) {
      writer.name("saveInstallation")
      SaveInstallation.obj(true).toJson(writer, customScalarAdapters, value.saveInstallation)
    }
  }

  object SaveInstallation : Adapter<SaveInstallationMutation.SaveInstallation> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SaveInstallationMutation.SaveInstallation {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The loop above has already moved through the object, so without rewinding the fragment
      // adapter would start partway or at the end and miss fields.
      reader.rewind()
      val installationFragment = InstallationFragmentImpl_ResponseAdapter.InstallationFragment.fromJson(reader, customScalarAdapters)
      // __typename!! throws if the object had no __typename, and the fragment has already been
      // parsed by then.
      return SaveInstallationMutation.SaveInstallation(
        __typename = __typename!!,
        installationFragment = installationFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SaveInstallationMutation.SaveInstallation
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Called without obj(), so its fields are written into the same object as __typename rather
      // than into a nested one.
      InstallationFragmentImpl_ResponseAdapter.InstallationFragment.toJson(writer, customScalarAdapters, value.installationFragment)
    }
  }
}

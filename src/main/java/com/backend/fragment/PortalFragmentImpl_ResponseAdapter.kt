/*
 * Reads and writes PortalFragment through Apollo's JSON reader and writer. The outer adapter
 * matches field names against RESPONSE_NAMES, hands the language sub-object to the Language
 * adapter and the ads platform order to a list adapter, and then requires all four fields.
 * Language reads __typename, rewinds, and lets the language fragment adapter parse the same
 * object; writing mirrors that.
 */
package com.backend.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object PortalFragmentImpl_ResponseAdapter {
  object PortalFragment : Adapter<com.backend.fragment.PortalFragment> {
    val RESPONSE_NAMES: List<String> = listOf("id", "appId", "language", "androidAdsPlatformOrder")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.backend.fragment.PortalFragment {
      var id: String? = null
      var appId: String? = null
      var language: com.backend.fragment.PortalFragment.Language? = null
      var androidAdsPlatformOrder: List<String>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> appId = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) consumes the nested object's braces and buffers its content so that
          // Language.fromJson can rewind.
          2 -> language = Language.obj(true).fromJson(reader, customScalarAdapters)

          // list() wraps the non-null string adapter, so the value must be a JSON array of
          // strings. A null element fails, while an empty array yields an empty list.
          3 -> androidAdsPlatformOrder = StringAdapter.list().fromJson(reader,
              customScalarAdapters)

          else -> break
        }
      }
      // Every field is required here, so any field that never appeared throws at its !!.
      return com.backend.fragment.PortalFragment(
        id = id!!,
        appId = appId!!,
        language = language!!,
        androidAdsPlatformOrder = androidAdsPlatformOrder!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.backend.fragment.PortalFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("appId")
      StringAdapter.toJson(writer, customScalarAdapters, value.appId)
      writer.name("language")
      Language.obj(true).toJson(writer, customScalarAdapters,
          value.language)
      writer.name("androidAdsPlatformOrder")
      StringAdapter.list().toJson(writer, customScalarAdapters,
          value.androidAdsPlatformOrder)
    }
  }

  object Language : Adapter<com.backend.fragment.PortalFragment.Language> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.backend.fragment.PortalFragment.Language {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Goes back to the object's start so the language fragment adapter re-reads all fields,
      // __typename included.
      reader.rewind()
      val LanguageFragment = LanguageFragmentImpl_ResponseAdapter.LanguageFragment.fromJson(reader,
          customScalarAdapters)
      return com.backend.fragment.PortalFragment.Language(
        __typename = __typename!!,
        languageFragment = LanguageFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.backend.fragment.PortalFragment.Language
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The language fragment's fields are written directly after __typename, inside the same
      // object.
      LanguageFragmentImpl_ResponseAdapter.LanguageFragment.toJson(writer, customScalarAdapters,
          value.languageFragment)
    }
  }
}

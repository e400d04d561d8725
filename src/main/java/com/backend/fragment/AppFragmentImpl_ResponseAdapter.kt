/*
 * Parses and writes the JSON of AppFragment, with nested adapters for its default portal and each
 * entry of its portal list. AppFragment.fromJson reads four fields by index and hands nested
 * objects to DefaultPortal and PortalsList through obj(true), which buffers each object. Those two
 * adapters read __typename, rewind the buffered object and pass it whole to
 * PortalFragmentImpl_ResponseAdapter, so one JSON object fills both the typename and the fragment.
 * toJson follows the same path in reverse, writing portal fragment fields flat beside __typename.
 */
package com.backend.fragment

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object AppFragmentImpl_ResponseAdapter {
  object AppFragment : com.apollographql.apollo3.api.Adapter<com.backend.fragment.AppFragment> {
    /**
     * Order matters: each index returned by selectName maps to a branch of the when below.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "androidIdentifier", "defaultPortal",
        "portalsList")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.backend.fragment.AppFragment {
      var _id: String? = null
      var _androidIdentifier: String? = null
      var _defaultPortal: com.backend.fragment.AppFragment.DefaultPortal? = null
      var _portalsList: List<com.backend.fragment.AppFragment.PortalsList>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _androidIdentifier = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) opens and closes the nested object and buffers it, which is what lets
          // DefaultPortal.fromJson call rewind.
          2 -> _defaultPortal = AppFragmentImpl_ResponseAdapter.DefaultPortal.obj(true).fromJson(reader,
              customScalarAdapters)
          // list() applies the buffered portal adapter to each array element, so a list of two
          // portals is buffered and rewound twice, once per element.
          3 -> _portalsList = AppFragmentImpl_ResponseAdapter.PortalsList.obj(true).list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Any of the four fields missing from the response makes its !! throw.
      return com.backend.fragment.AppFragment(
        id = _id!!,
        androidIdentifier = _androidIdentifier!!,
        defaultPortal = _defaultPortal!!,
        portalsList = _portalsList!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.backend.fragment.AppFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("androidIdentifier")
      StringAdapter.toJson(writer, customScalarAdapters, value.androidIdentifier)
      writer.name("defaultPortal")
      AppFragmentImpl_ResponseAdapter.DefaultPortal.obj(true).toJson(writer, customScalarAdapters,
          value.defaultPortal)
      writer.name("portalsList")
      AppFragmentImpl_ResponseAdapter.PortalsList.obj(true).list().toJson(writer, customScalarAdapters,
          value.portalsList)
    }
  }

  object DefaultPortal : com.apollographql.apollo3.api.Adapter<com.backend.fragment.AppFragment.DefaultPortal> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.backend.fragment.AppFragment.DefaultPortal {
      var _typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Moves the reader back to the start of the buffered object, so the fragment adapter can
      // read every field of it again.
      reader.rewind()
      val _portalFragment = PortalFragmentImpl_ResponseAdapter.PortalFragment.fromJson(reader,
          customScalarAdapters)
      return com.backend.fragment.AppFragment.DefaultPortal(
        __typename = _typename!!,
        portalFragment = _portalFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.backend.fragment.AppFragment.DefaultPortal
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before the fragment, so its fields land in the same object as
      // __typename, matching how fromJson reads both.
      PortalFragmentImpl_ResponseAdapter.PortalFragment.toJson(writer, customScalarAdapters,
          value.portalFragment)
    }
  }

  object PortalsList : com.apollographql.apollo3.api.Adapter<com.backend.fragment.AppFragment.PortalsList> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.backend.fragment.AppFragment.PortalsList {
      var _typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Same rewind as in DefaultPortal, here applied once per list element.
      reader.rewind()
      val _portalFragment = PortalFragmentImpl_ResponseAdapter.PortalFragment.fromJson(reader,
          customScalarAdapters)
      return com.backend.fragment.AppFragment.PortalsList(
        __typename = _typename!!,
        portalFragment = _portalFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.backend.fragment.AppFragment.PortalsList
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PortalFragmentImpl_ResponseAdapter.PortalFragment.toJson(writer, customScalarAdapters,
          value.portalFragment)
    }
  }
}

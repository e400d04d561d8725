/*
 * Converts the portal query's JSON response into GetPortalQuery.Data and back. Data reads the
 * "portal" key and hands its object to Portal through a buffered wrapper. Portal reads __typename,
 * rewinds to the start of that object, and lets the portal fragment adapter read the same fields
 * again into portalFragment.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.GetPortalQuery
import com.backend.fragment.PortalFragmentImpl_ResponseAdapter

object GetPortalQuery_ResponseAdapter {

  object Data : Adapter<GetPortalQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPortalQuery.Data {
      var _portal: GetPortalQuery.Portal? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole portal object, which is what lets Portal rewind and read
          // it a second time.
          0 -> _portal = Portal.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If "portal" never appeared, _portal is still null and !! throws NullPointerException.
      return GetPortalQuery.Data(
        portal = _portal!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetPortalQuery.Data) {
      writer.name("portal")
      Portal.obj(true).toJson(writer, customScalarAdapters, value.portal)
    }

    val RESPONSE_NAMES: List<String> = listOf("portal")
  }

  object Portal : Adapter<GetPortalQuery.Portal> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPortalQuery.Portal {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The loop leaves the reader past the fields it has read. rewind returns it to the first
      // field of the portal object, so the fragment adapter can read every field, including any
      // this loop skipped.
      reader.rewind()
      val portalFragment =
          PortalFragmentImpl_ResponseAdapter.PortalFragment.fromJson(reader, customScalarAdapters)
      return GetPortalQuery.Portal(
        __typename = __typename!!,
        portalFragment = portalFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetPortalQuery.Portal) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PortalFragmentImpl_ResponseAdapter.PortalFragment.toJson(writer, customScalarAdapters, value.portalFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}

/*
 * Describes the GetPortal GraphQL operation, which takes no variables and fetches the portal. The
 * response adapter parses JSON into Data, whose portal keeps its __typename beside a
 * PortalFragment, and rootField gives the same selections as a tree on the Query type.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.GetPortalQuery_ResponseAdapter
import com.backend.fragment.PortalFragment
import com.backend.selections.GetPortalQuerySelections

class GetPortalQuery : Query<GetPortalQuery.Data> {
  override fun adapter(): Adapter<Data> = GetPortalQuery_ResponseAdapter.Data.obj()
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * With no fields to compare, every GetPortalQuery instance equals every other, and hashCode
   * stays consistent with that by returning the class hash.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == GetPortalQuery::class

  override fun hashCode(): Int = GetPortalQuery::class.hashCode()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data"
    ,
    type = com.backend.type.Query.type
  ).selections(GetPortalQuerySelections.__root).build()


  override fun id(): String = "0496537895757a1510892746a9b89e1bba721d7dcd831b09a4e939b77c8bee8c"
  override fun name(): String = "GetPortal"
  /**
   * Left empty because the document declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  data class Data(
    val portal: Portal,
  ) : Query.Data

  data class Portal(
    val __typename: String,
    val portalFragment: PortalFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "0496537895757a1510892746a9b89e1bba721d7dcd831b09a4e939b77c8bee8c"

    /**
     * LanguageFragment is bundled with PortalFragment because PortalFragment spreads it for the
     * language field.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query GetPortal { portal { __typename ...PortalFragment } }  fragment LanguageFragment on Language { id code name }  fragment PortalFragment on Portal { id appId language { __typename ...LanguageFragment } androidAdsPlatformOrder }"

    const val OPERATION_NAME: String = "GetPortal"
  }
}

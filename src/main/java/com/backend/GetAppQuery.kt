/*
 * Describes the GetApp GraphQL query, which looks up one app by its Android identifier. The single
 * variable is written through GetAppQuery_VariablesAdapter. The data object is parsed through
 * GetAppQuery_ResponseAdapter into Data, whose app wraps an AppFragment. id(), document() and
 * name() return the companion constants.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.GetAppQuery_ResponseAdapter
import com.backend.adapter.GetAppQuery_VariablesAdapter
import com.backend.fragment.AppFragment
import com.backend.selections.GetAppQuerySelections

data class GetAppQuery(
    val androidIdentifier: String
) : Query<GetAppQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit {
    GetAppQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the field-by-field Data adapter so that it reads and writes a JSON object.
   */
  public override fun adapter(): Adapter<Data> = GetAppQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.backend.type.Query.type
  )
  .selections(GetAppQuerySelections.__root)
  .build()

  data class Data(
    val app: App
  ) : Query.Data

  data class App(
    val __typename: String,
    val appFragment: AppFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "eaddc6f2bcf462d2cb331083dcfe6a77216d5279c534d7192b83ab4fe6e428c7"

    val OPERATION_DOCUMENT: String
      get() = buildString {
        append("query GetApp(\$androidIdentifier: String!) { app(androidIdentifier: \$androidIdentifier) { __typename ...AppFragment } }  fragment LanguageFragment on Language { id code name }  fragment PortalFragment on Portal { id appId language { __typename ...LanguageFragment } androidAdsPlatformOrder }  fragment AppFragment on App { id androidIdentifier defaultPortal { __typename ...PortalFragment } portalsList { __typename ...PortalFragment } }")
      }

    const val OPERATION_NAME: String = "GetApp"
  }
}

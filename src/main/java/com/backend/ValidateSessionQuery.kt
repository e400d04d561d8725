/*
 * Describes a GraphQL query that sends a session token and reads back a single Boolean,
 * validateSession. serializeVariables writes the token, document() gives the query text, and
 * adapter() and rootField() drive how the JSON reply becomes Data.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.ValidateSessionQuery_ResponseAdapter
import com.backend.adapter.ValidateSessionQuery_VariablesAdapter
import com.backend.selections.ValidateSessionQuerySelections

data class ValidateSessionQuery(val sessionToken: String) : Query<ValidateSessionQuery.Data> {
  /**
   * obj() makes the Data adapter read the reply as a single JSON object.
   */
  override fun adapter(): Adapter<Data> = ValidateSessionQuery_ResponseAdapter.Data.obj()
  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField  = CompiledField.Builder(
    name = "data",
    type = com.backend.type.Query.type
  ).selections(ValidateSessionQuerySelections.__root)
    .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes sessionToken by passing this whole instance to the variables adapter.
    ValidateSessionQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data(val validateSession: Boolean) : Query.Data

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  companion object {
    /**
     * ${'$'} yields a literal dollar sign, so the GraphQL variable name survives Kotlin string
     * templating.
     */
    val OPERATION_DOCUMENT: String =
        "query ValidateSession(${'$'}sessionToken: String!) { validateSession(sessionToken: ${'$'}sessionToken) }"

    const val OPERATION_ID: String = "c6a799d2fac8332f3490c43ba1dd967e0d71a3ccddec58178a9701a989948d9a"

    const val OPERATION_NAME: String = "ValidateSession"
  }
}

/*
 * Describes a GraphQL mutation that takes no variables and whose response is one boolean field.
 * The client gets the operation text or id from this class and reads the reply through adapter()
 * against the selections from rootField(). serializeVariables writes nothing, matching the
 * variable-free document. The class holds no state, so equality and hashing depend only on the
 * class.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.UpdateLastProfileVisitSeenAtMutation_ResponseAdapter
import com.backend.selections.UpdateLastProfileVisitSeenAtMutationSelections

class UpdateLastProfileVisitSeenAtMutation : Mutation<UpdateLastProfileVisitSeenAtMutation.Data> {
  /**
   * Reads the response JSON into Data, whose one field is the server's boolean for
   * updateLastProfileVisitSeenAt.
   */
  override fun adapter(): Adapter<UpdateLastProfileVisitSeenAtMutation.Data> = UpdateLastProfileVisitSeenAtMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * With no properties to compare, any two instances are equal; hashCode below keys on the same
   * class, so the two stay consistent.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == UpdateLastProfileVisitSeenAtMutation::class

  /**
   * Roots the selection tree at "data", typed as the schema's Mutation root, so the reply is
   * matched against these selections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", com.backend.type.Mutation.type)
    .selections(UpdateLastProfileVisitSeenAtMutationSelections.__root)
    .build()

  /**
   * Identifies the operation by a fixed string, for use where the text of OPERATION_DOCUMENT is
   * not sent.
   */
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * Left empty because the document declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }
  override fun hashCode(): Int = UpdateLastProfileVisitSeenAtMutation::class.hashCode()

  data class Data(
    val updateLastProfileVisitSeenAt: Boolean,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String = "430537cd2e279a76366960e90f38dd35be55aadcb06c7610c23a0b406565cb5d"

    const val OPERATION_NAME: String = "UpdateLastProfileVisitSeenAt"

    val OPERATION_DOCUMENT: String
      get() = "mutation UpdateLastProfileVisitSeenAt { updateLastProfileVisitSeenAt }"
  }
}

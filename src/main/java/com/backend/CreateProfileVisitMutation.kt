/*
 * Describes one GraphQL mutation for the Apollo runtime that records a visit to another user's
 * profile. Its only instance property is targetUserInfoId. The runtime reads id, document and name
 * to build the request and calls serializeVariables to write that variable as JSON. It then uses
 * adapter and rootField to parse the response into Data. The companion constants are the same for
 * every instance, so only targetUserInfoId differs between requests.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.CreateProfileVisitMutation_ResponseAdapter
import com.backend.adapter.CreateProfileVisitMutation_VariablesAdapter
import com.backend.fragment.ProfileVisitFragment
import com.backend.selections.CreateProfileVisitMutationSelections
import java.io.IOException

/**
 * Equality and hashCode depend only on targetUserInfoId, so two instances built with the same id
 * describe the same request.
 */
data class CreateProfileVisitMutation(
  val targetUserInfoId: String
) : Mutation<CreateProfileVisitMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit {
    // Writing to the JsonWriter can fail, which is why this method is declared to throw
    // IOException.
    CreateProfileVisitMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so that it reads the response as a JSON object.
   */
  override fun adapter(): Adapter<Data> = CreateProfileVisitMutation_ResponseAdapter.Data.obj()

  /**
   * The root field is "data" of the schema's Mutation type, carrying this operation's selections
   * so the runtime can walk the response field by field.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.backend.type.Mutation.type
  )
    .selections(CreateProfileVisitMutationSelections.__root)
    .build()

  /**
   * This object describes the operation and is shared among all [CreateProfileVisitMutation]
   * instances of the same operation.
   */
  companion object {
    /**
     * The Apollo Stack "id": a hash of the operation source
     */
    const val OPERATION_ID: String =
        "0aedeecc9bca57587fcda17b683c67a21ab902549bc62657a973c44e26a6d284"

    // The text includes every fragment spread transitively: ProfileVisitFragment pulls in
    // DiscoveryUserFragment, which in turn needs the Photo, Image and Location fragments. ${'$'}
    // yields a literal dollar sign, so Kotlin does not read $targetUserInfoId as a template.
    val OPERATION_DOCUMENT: String
      get() = "mutation CreateProfileVisit(${'$'}targetUserInfoId: String!) { createProfileVisit(targetUserInfoId: ${'$'}targetUserInfoId) { __typename ...ProfileVisitFragment } }  fragment ImageFragment on Image { url width height }  fragment PhotoFragment on Photo { id userId thumbnail { __typename ...ImageFragment } original { __typename ...ImageFragment } likesCount }  fragment LocationFragment on Location { distance country city }  fragment DiscoveryUserFragment on DiscoveryUser { profilePhoto { __typename ...PhotoFragment } location { __typename ...LocationFragment } userId userInfoId displayName age profilePhotosCount children lastActiveAt occupation maritalStatus lookingForRelationship education followersCount online }  fragment ProfileVisitFragment on ProfileVisit { id lastVisitAt discoveryUser { __typename ...DiscoveryUserFragment } }"

    /**
     * Operation name sent to the server.
     */
    const val OPERATION_NAME: String = "CreateProfileVisit"
  }

  /**
   * The document selects __typename next to the fragment spread, and the fragment's fields stay
   * nested in profileVisitFragment rather than being flattened here.
   */
  data class CreateProfileVisit(
    val __typename: String,
    val profileVisitFragment: ProfileVisitFragment
  )

  data class Data(
    val createProfileVisit: CreateProfileVisit
  ) : Mutation.Data
}

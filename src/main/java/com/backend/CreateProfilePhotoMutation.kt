/*
 * Defines a GraphQL mutation that uploads one image as a profile photo and reads back the created
 * photo in the PhotoFragment shape. serializeVariables writes imageFile through the variables
 * adapter, and document() or id() identify the operation. adapter() decodes the reply into Data,
 * which holds a single CreateProfilePhoto, and rootField() exposes the selection tree rooted at
 * the Mutation type.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Upload
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.CreateProfilePhotoMutation_ResponseAdapter
import com.backend.adapter.CreateProfilePhotoMutation_VariablesAdapter
import com.backend.fragment.PhotoFragment
import com.backend.selections.CreateProfilePhotoMutationSelections

data class CreateProfilePhotoMutation(
  val imageFile: Upload
) : Mutation<CreateProfilePhotoMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    CreateProfilePhotoMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = CreateProfilePhotoMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.backend.type.Mutation.type
   
  ).selections(CreateProfilePhotoMutationSelections.__root).build()

  /**
   * The fragment data stays nested rather than flattened, so photoFragment holds the id, userId,
   * thumbnail, original and likesCount that the document selects.
   */
  data class CreateProfilePhoto(
    val __typename: String,
    val photoFragment: PhotoFragment
  )

  data class Data(
    val createProfilePhoto: CreateProfilePhoto
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "9cb4709301abaa08acd6594a85d2a2d44942ec6508d4b1a37b6c9f802fe010e3"

    /**
     * PhotoFragment spreads ImageFragment for both thumbnail and original, so ImageFragment must
     * stay in this text for the document to be valid.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation CreateProfilePhoto(\$imageFile: Upload!) { createProfilePhoto(imageFile: \$imageFile) { __typename ...PhotoFragment } }  fragment ImageFragment on Image { url width height }  fragment PhotoFragment on Photo { id userId thumbnail { __typename ...ImageFragment } original { __typename ...ImageFragment } likesCount }"

    const val OPERATION_NAME: String = "CreateProfilePhoto"
  }
}

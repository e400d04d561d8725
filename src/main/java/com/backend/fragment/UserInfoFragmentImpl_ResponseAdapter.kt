/*
 * Converts between JSON and UserInfoFragment values through one Apollo Adapter object. fromJson
 * takes named fields from the reader in whatever order they arrive and holds each in a nullable
 * local. It builds the data class once the loop ends. toJson writes the same three fields back in
 * a fixed order.
 */
package com.backend.fragment

@Suppress(
  "RedundantVisibilityModifier",
  "UNUSED_PARAMETER",
  "RedundantCompanionReference",
  "RemoveExplicitTypeArguments",
  "PropertyName",
  "LocalVariableName",
  "RedundantVisibilityModifier",
  "ClassName"
)
public object UserInfoFragmentImpl_ResponseAdapter {
  /**
   * The inner object shares the data class's simple name and would shadow it, so the model type is
   * always written fully qualified.
   */
  public object UserInfoFragment : com.apollographql.apollo3.api.Adapter<com.backend.fragment.UserInfoFragment> {
    /**
     * The index order must match the when branches in fromJson: "hasProfilePhoto" sits at index 1,
     * so a selectName result of 1 routes it to BooleanAdapter.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "hasProfilePhoto", "followersCount")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): com.backend.fragment.UserInfoFragment {
      var id: String? = null
      var hasProfilePhoto: Boolean? = null
      var followersCount: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> hasProfilePhoto = com.apollographql.apollo3.api.BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> followersCount = com.apollographql.apollo3.api.IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each !! throws NullPointerException if its field never appeared, so all three fields are
      // required; a repeated field keeps the last value read.
      return com.backend.fragment.UserInfoFragment(
        id = id!!,
        hasProfilePhoto = hasProfilePhoto!!,
        followersCount = followersCount!!
      )
    }

    /**
     * Writes only name/value pairs and never calls beginObject or endObject, so the caller must
     * open and close the enclosing object.
     */
    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: com.backend.fragment.UserInfoFragment) {
      writer.name("id")
      com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("hasProfilePhoto")
      com.apollographql.apollo3.api.BooleanAdapter.toJson(writer, customScalarAdapters, value.hasProfilePhoto)
      writer.name("followersCount")
      com.apollographql.apollo3.api.IntAdapter.toJson(writer, customScalarAdapters, value.followersCount)
    }
  }
}

/*
 * Converts a discovery-user GraphQL response between JSON and the DiscoveryUserFragment model. The
 * top-level adapter reads fields by matching each name to its index in RESPONSE_NAMES. It gathers
 * the values in nullable locals, then builds the model, asserting the required ones. The nested
 * ProfilePhoto and Location adapters read only __typename, then rewind and hand the same JSON
 * object to the photo or location fragment adapter. On output, toJson writes the fields in the
 * same fixed order, and the nested adapters write __typename followed by the delegated fragment's
 * fields into one object.
 */
package com.backend.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "UNUSED_VARIABLE", "UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
object DiscoveryUserFragmentImpl_ResponseAdapter {
  object ProfilePhoto : Adapter<com.backend.fragment.DiscoveryUserFragment.ProfilePhoto> {
    /**
     * selectName returns the index of the current key in this list, so 0 means "__typename"; any
     * other result ends the read loop.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.backend.fragment.DiscoveryUserFragment.ProfilePhoto {
      var typename: String? = null
      // Reads keys until selectName no longer reports "__typename", so only the type name is
      // picked up on this pass.
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // The photo fragment adapter must see the whole object from its first key, so the reader is
      // moved back to the start. The obj(true) wrapping at the call site buffers the object, which
      // is what lets it be read twice.
      reader.rewind()
      val photoFragment = PhotoFragmentImpl_ResponseAdapter.PhotoFragment.fromJson(reader,
          customScalarAdapters)

      // Throws NullPointerException if the object had no __typename key.
      return com.backend.fragment.DiscoveryUserFragment.ProfilePhoto(
        __typename = typename!!,
        photoFragment = photoFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.backend.fragment.DiscoveryUserFragment.ProfilePhoto,
    ) {
      // Writes into the object that the obj(true) wrapper has already opened; the fragment adapter
      // then adds its own fields beside __typename.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      PhotoFragmentImpl_ResponseAdapter.PhotoFragment.toJson(writer, customScalarAdapters,
          value.photoFragment)
    }
  }

  /**
   * Same two-pass read as ProfilePhoto: __typename first, then a rewind and a full read by the
   * location fragment adapter.
   */
  object Location : Adapter<com.backend.fragment.DiscoveryUserFragment.Location> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.backend.fragment.DiscoveryUserFragment.Location {
      var typename: String? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      reader.rewind()
      val locationFragment = LocationFragmentImpl_ResponseAdapter.LocationFragment.fromJson(reader,
          customScalarAdapters)

      return com.backend.fragment.DiscoveryUserFragment.Location(
        __typename = typename!!,
        locationFragment = locationFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.backend.fragment.DiscoveryUserFragment.Location,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      LocationFragmentImpl_ResponseAdapter.LocationFragment.toJson(writer, customScalarAdapters,
          value.locationFragment)
    }
  }

  public object DiscoveryUserFragment : Adapter<com.backend.fragment.DiscoveryUserFragment> {
    /**
     * The position of each name must match the branch number in fromJson, for example "age" is
     * index 5 and is read by branch 5. Reordering this list without the branches would store
     * values in the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "profilePhoto",
      "location",
      "userId",
      "userInfoId",
      "displayName",
      "age",
      "profilePhotosCount",
      "children",
      "lastActiveAt",
      "occupation",
      "maritalStatus",
      "lookingForRelationship",
      "education",
      "followersCount",
      "online"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.backend.fragment.DiscoveryUserFragment {
      // Every field starts as null, and a key absent from the JSON leaves its local null; the
      // constructor call below decides which of those nulls are allowed.
      var profilePhoto: com.backend.fragment.DiscoveryUserFragment.ProfilePhoto? = null
      var location: com.backend.fragment.DiscoveryUserFragment.Location? = null
      var userId: String? = null
      var userInfoId: String? = null
      var displayName: String? = null
      var age: Int? = null
      var profilePhotosCount: Int? = null
      var children: Boolean? = null
      var lastActiveAt: org.joda.time.DateTime? = null
      var occupation: String? = null
      var maritalStatus: String? = null
      var lookingForRelationship: String? = null
      var education: String? = null
      var followersCount: Int? = null
      var online: Boolean? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object so the ProfilePhoto adapter can rewind inside it.
          // There is no nullable() wrapper, so a JSON null here fails instead of yielding null.
          0 -> profilePhoto = ProfilePhoto.obj(true).fromJson(reader, customScalarAdapters)

          // nullable() turns a JSON null into a null location rather than passing it to the
          // Location adapter.
          1 -> location = Location.obj(true).nullable().fromJson(reader,
              customScalarAdapters)

          2 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)

          3 -> userInfoId = StringAdapter.fromJson(reader, customScalarAdapters)

          4 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          5 -> age = NullableIntAdapter.fromJson(reader, customScalarAdapters)

          6 -> profilePhotosCount = IntAdapter.fromJson(reader, customScalarAdapters)

          7 -> children = BooleanAdapter.fromJson(reader, customScalarAdapters)

          // The Joda DateTime value comes from whichever adapter customScalarAdapters holds for
          // the schema's DateTime scalar, not from a built-in adapter.
          8 -> lastActiveAt =
              customScalarAdapters.responseAdapterFor<org.joda.time.DateTime>(com.backend.type.DateTime.type).fromJson(reader, customScalarAdapters)

          9 -> occupation = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          10 -> maritalStatus =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)

          11 -> lookingForRelationship =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)

          12 -> education = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          13 -> followersCount = IntAdapter.fromJson(reader, customScalarAdapters)

          14 -> online = BooleanAdapter.fromJson(reader, customScalarAdapters)

          else -> break@loop
        }
      }

      // Each !! throws NullPointerException when its key was missing, for example a response
      // without "userId". displayName, age, location and the other unasserted fields are simply
      // left null.
      return com.backend.fragment.DiscoveryUserFragment(
        profilePhoto = profilePhoto!!,
        location = location,
        userId = userId!!,
        userInfoId = userInfoId!!,
        displayName = displayName,
        age = age,
        profilePhotosCount = profilePhotosCount!!,
        children = children!!,
        lastActiveAt = lastActiveAt!!,
        occupation = occupation,
        maritalStatus = maritalStatus,
        lookingForRelationship = lookingForRelationship,
        education = education,
        followersCount = followersCount!!,
        online = online!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.backend.fragment.DiscoveryUserFragment,
    ) {
      // Fields are written in the same order as RESPONSE_NAMES, and every key is emitted. Nullable
      // values such as location or age are written as JSON null rather than omitted.
      writer.name("profilePhoto")
      ProfilePhoto.obj(true).toJson(writer, customScalarAdapters, value.profilePhoto)

      writer.name("location")
      Location.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.location)

      writer.name("userId")
      StringAdapter.toJson(writer, customScalarAdapters, value.userId)

      writer.name("userInfoId")
      StringAdapter.toJson(writer, customScalarAdapters, value.userInfoId)

      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)

      writer.name("age")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.age)

      writer.name("profilePhotosCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.profilePhotosCount)

      writer.name("children")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.children)

      writer.name("lastActiveAt")
      // Uses the same registered DateTime scalar adapter as fromJson, so a value read and then
      // written back goes through one conversion.
      customScalarAdapters.responseAdapterFor<org.joda.time.DateTime>(com.backend.type.DateTime.type).toJson(writer, customScalarAdapters, value.lastActiveAt)

      writer.name("occupation")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.occupation)

      writer.name("maritalStatus")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.maritalStatus)

      writer.name("lookingForRelationship")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.lookingForRelationship)

      writer.name("education")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.education)

      writer.name("followersCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.followersCount)

      writer.name("online")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.online)
    }
  }
}

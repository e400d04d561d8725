/*
 * Converts the MeFragment response object, and the nested settings and info objects inside it,
 * between JSON and model classes in both directions. MeFragment.fromJson reads the top-level
 * fields by their index in RESPONSE_NAMES. It hands each nested object to that object's adapter
 * wrapped in obj(true), which buffers the object so it can be read twice. Each nested adapter
 * reads __typename first, rewinds to the start of the object and lets a separate fragment adapter
 * read the same object again. toJson mirrors this: the obj(true) wrapper opens and closes each
 * nested object, and the nested adapter writes __typename and then the fragment's fields into it.
 */
package com.backend.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * The nested adapters call rewind on their reader, so they depend on being reached through
 * obj(true), as MeFragment does. That wrapper gives them a buffered reader they can rewind.
 */
public object MeFragmentImpl_ResponseAdapter {
  public object DiscoveryFilterSettings :
      Adapter<com.backend.fragment.MeFragment.DiscoveryFilterSettings> {
    /**
     * Only __typename is matched. The loop in fromJson ends as soon as selectName returns anything
     * other than 0, and all other fields are left for the fragment adapter after the rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): com.backend.fragment.MeFragment.DiscoveryFilterSettings {
      var __typename: String? = null
      // If the object has no __typename, the variable stays null and the !! in the constructor
      // call throws a NullPointerException.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // Read the fragment fields from the start of the same object
      reader.rewind()
      // The fragment adapter starts again from the object's first field. Its whole result becomes
      // the second constructor argument, next to the __typename read above.
      val discoveryFilterSettingsFragment =
          DiscoveryFilterSettingsFragmentImpl_ResponseAdapter.DiscoveryFilterSettingsFragment.fromJson(reader, customScalarAdapters)
      return com.backend.fragment.MeFragment.DiscoveryFilterSettings(
        __typename = __typename!!,
        discoveryFilterSettingsFragment = discoveryFilterSettingsFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.backend.fragment.MeFragment.DiscoveryFilterSettings
    ) {
      // No beginObject is written here. The obj(true) wrapper in MeFragment.toJson opens and
      // closes the object, so __typename and the fragment's fields end up in one JSON object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No name is written before this call, so the fragment's fields become siblings of
      // __typename in the same object.
      DiscoveryFilterSettingsFragmentImpl_ResponseAdapter.DiscoveryFilterSettingsFragment.toJson(writer,
          customScalarAdapters, value.discoveryFilterSettingsFragment)
    }
  }

  public object DiscoverySettings : Adapter<com.backend.fragment.MeFragment.DiscoverySettings> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): com.backend.fragment.MeFragment.DiscoverySettings {
      var __typename: String? = null
      // As in DiscoveryFilterSettings, reading stops at the first result other than 0, and a
      // missing __typename fails at the !! below.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // This needs the buffered reader that obj(true) supplies in MeFragment.fromJson. An
      // unbuffered reader cannot go back to the start of the object.
      reader.rewind()
      val discoverySettingsFragment =
          DiscoverySettingsFragmentImpl_ResponseAdapter.DiscoverySettingsFragment.fromJson(reader, customScalarAdapters)
      return com.backend.fragment.MeFragment.DiscoverySettings(
        __typename = __typename!!,
        discoverySettingsFragment = discoverySettingsFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.backend.fragment.MeFragment.DiscoverySettings
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment writes its fields straight after __typename, inside the object that the
      // caller's wrapper has opened.
      DiscoverySettingsFragmentImpl_ResponseAdapter.DiscoverySettingsFragment.toJson(writer,
          customScalarAdapters, value.discoverySettingsFragment)
    }
  }

  public object Info : Adapter<com.backend.fragment.MeFragment.Info> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): com.backend.fragment.MeFragment.Info {
      var __typename: String? = null
      // __typename is the only name matched here. Every other field is read by MyInfoFragment
      // after the rewind.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // Without this rewind, MyInfoFragment would start where the __typename loop stopped and
      // would miss any fields before that point.
      reader.rewind()
      val myInfoFragment =
          MyInfoFragmentImpl_ResponseAdapter.MyInfoFragment.fromJson(reader, customScalarAdapters)
      return com.backend.fragment.MeFragment.Info(
        __typename = __typename!!,
        myInfoFragment = myInfoFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.backend.fragment.MeFragment.Info
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields follow __typename in the same object, with no braces of their own.
      MyInfoFragmentImpl_ResponseAdapter.MyInfoFragment.toJson(writer, customScalarAdapters,
          value.myInfoFragment)
    }
  }

  public object MeFragment : Adapter<com.backend.fragment.MeFragment> {
    /**
     * Positions in this list are the numbers matched in fromJson's when, so the list and the
     * branches must change together. For example, "admin" is index 2, so branch 2 reads it with
     * BooleanAdapter. Inserting a name before it would shift admin and every later field.
     */
    public val RESPONSE_NAMES: List<String> = listOf("userId", "userInfoId", "admin",
        "discoverySettings", "mobileSettings", "mobileNotificationSettings", "premiumSettings",
        "discoveryFilterSettings", "profileSettings", "info")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): com.backend.fragment.MeFragment {
      // Every field starts as null, so a key that never appears can be caught when the object is
      // built.
      var userId: String? = null
      var userInfoId: String? = null
      var admin: Boolean? = null
      var discoverySettings: com.backend.fragment.MeFragment.DiscoverySettings? = null
      var mobileSettings: com.backend.fragment.MeFragment.MobileSettings? = null
      var mobileNotificationSettings: com.backend.fragment.MeFragment.MobileNotificationSettings? =
          null
      var premiumSettings: com.backend.fragment.MeFragment.PremiumSettings? = null
      var discoveryFilterSettings: com.backend.fragment.MeFragment.DiscoveryFilterSettings? = null
      var profileSettings: com.backend.fragment.MeFragment.ProfileSettings? = null
      var info: com.backend.fragment.MeFragment.Info? = null
      // The loop runs until selectName returns an index with no branch, such as -1, and else
      // breaks out. Keys may arrive in any order, and a repeated key overwrites the value read
      // earlier.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> userInfoId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> admin = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the nested object so that the DiscoverySettings adapter can rewind
          // it and read it a second time through its fragment adapter.
          3 -> discoverySettings =
              DiscoverySettings.obj(true).fromJson(reader, customScalarAdapters)
          4 -> mobileSettings =
              MobileSettings.obj(true).fromJson(reader, customScalarAdapters)
          5 -> mobileNotificationSettings =
              MobileNotificationSettings.obj(true).fromJson(reader, customScalarAdapters)
          // Only premiumSettings is wrapped in nullable(), so a JSON null here yields null. It is
          // also the only field not forced with !! below.
          6 -> premiumSettings =
              PremiumSettings.obj(true).nullable().fromJson(reader, customScalarAdapters)
          7 -> discoveryFilterSettings =
              DiscoveryFilterSettings.obj(true).fromJson(reader, customScalarAdapters)
          8 -> profileSettings =
              ProfileSettings.obj(true).fromJson(reader, customScalarAdapters)
          // info is read like the other nested objects: buffered, then split into __typename and
          // MyInfoFragment by the Info adapter.
          9 -> info = Info.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each !! throws a NullPointerException when its key was missing. A response that lacks any
      // field except premiumSettings therefore fails here and never produces a partly filled
      // object.
      return com.backend.fragment.MeFragment(
        userId = userId!!,
        userInfoId = userInfoId!!,
        admin = admin!!,
        discoverySettings = discoverySettings!!,
        mobileSettings = mobileSettings!!,
        mobileNotificationSettings = mobileNotificationSettings!!,
        premiumSettings = premiumSettings,
        discoveryFilterSettings = discoveryFilterSettings!!,
        profileSettings = profileSettings!!,
        info = info!!
      )
    }

    /**
     * Writes the ten fields in RESPONSE_NAMES order. This method opens and closes no object
     * itself, so its caller must supply the surrounding object.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.backend.fragment.MeFragment
    ) {
      writer.name("userId")
      StringAdapter.toJson(writer, customScalarAdapters, value.userId)

      writer.name("userInfoId")
      StringAdapter.toJson(writer, customScalarAdapters, value.userInfoId)

      writer.name("admin")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.admin)

      writer.name("discoverySettings")
      // The same obj(true) wrapper as in reading writes the braces around the nested object,
      // because the nested adapter writes none.
      DiscoverySettings.obj(true).toJson(writer, customScalarAdapters,
          value.discoverySettings)

      writer.name("mobileSettings")
      MobileSettings.obj(true).toJson(writer, customScalarAdapters, value.mobileSettings)

      writer.name("mobileNotificationSettings")
      MobileNotificationSettings.obj(true).toJson(writer, customScalarAdapters,
          value.mobileNotificationSettings)

      writer.name("premiumSettings")
      // nullable() writes a JSON null when premiumSettings is null instead of calling the object
      // adapter.
      PremiumSettings.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.premiumSettings)

      writer.name("discoveryFilterSettings")
      DiscoveryFilterSettings.obj(true).toJson(writer, customScalarAdapters,
          value.discoveryFilterSettings)

      writer.name("profileSettings")
      ProfileSettings.obj(true).toJson(writer, customScalarAdapters,
          value.profileSettings)

      writer.name("info")
      // info is the last field written, matching its place at index 9 in RESPONSE_NAMES.
      Info.obj(true).toJson(writer, customScalarAdapters, value.info)
    }
  }

  public object MobileNotificationSettings :
      Adapter<com.backend.fragment.MeFragment.MobileNotificationSettings> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): com.backend.fragment.MeFragment.MobileNotificationSettings {
      var __typename: String? = null
      // A missing __typename leaves the variable null, and the !! below then throws.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // The fragment adapter must see the object from its start, which the buffering from
      // obj(true) in MeFragment makes possible.
      reader.rewind()
      val mobileNotificationSettingFragment =
          MobileNotificationSettingFragmentImpl_ResponseAdapter.MobileNotificationSettingFragment.fromJson(reader, customScalarAdapters)
      return com.backend.fragment.MeFragment.MobileNotificationSettings(
        __typename = __typename!!,
        mobileNotificationSettingFragment = mobileNotificationSettingFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.backend.fragment.MeFragment.MobileNotificationSettings
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Writes the fragment's fields after __typename and relies on the wrapper for the enclosing
      // braces.
      MobileNotificationSettingFragmentImpl_ResponseAdapter.MobileNotificationSettingFragment.toJson(writer,
          customScalarAdapters, value.mobileNotificationSettingFragment)
    }
  }

  public object MobileSettings : Adapter<com.backend.fragment.MeFragment.MobileSettings> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): com.backend.fragment.MeFragment.MobileSettings {
      var __typename: String? = null
      // Only index 0 continues the loop, so reading stops at the first field other than
      // __typename.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // This is the same rewind-and-reread step as in the other nested adapters. It fails on a
      // reader without a buffer.
      reader.rewind()
      val mobileSettingsFragment =
          MobileSettingsFragmentImpl_ResponseAdapter.MobileSettingsFragment.fromJson(reader, customScalarAdapters)
      return com.backend.fragment.MeFragment.MobileSettings(
        __typename = __typename!!,
        mobileSettingsFragment = mobileSettingsFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.backend.fragment.MeFragment.MobileSettings
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields go into the same object as __typename.
      MobileSettingsFragmentImpl_ResponseAdapter.MobileSettingsFragment.toJson(writer,
          customScalarAdapters, value.mobileSettingsFragment)
    }
  }

  public object PremiumSettings : Adapter<com.backend.fragment.MeFragment.PremiumSettings> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): com.backend.fragment.MeFragment.PremiumSettings {
      var __typename: String? = null
      // This adapter only runs when premiumSettings is not null, because nullable() in MeFragment
      // handles the null case first.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // Goes back to the start of the object so that PremiumSettingsFragment can read every field,
      // including __typename.
      reader.rewind()
      val premiumSettingsFragment =
          PremiumSettingsFragmentImpl_ResponseAdapter.PremiumSettingsFragment.fromJson(reader, customScalarAdapters)
      return com.backend.fragment.MeFragment.PremiumSettings(
        __typename = __typename!!,
        premiumSettingsFragment = premiumSettingsFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.backend.fragment.MeFragment.PremiumSettings
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // This is reached only for a non-null value. A null value is written as JSON null by the
      // nullable() wrapper.
      PremiumSettingsFragmentImpl_ResponseAdapter.PremiumSettingsFragment.toJson(writer,
          customScalarAdapters, value.premiumSettingsFragment)
    }
  }

  public object ProfileSettings : Adapter<com.backend.fragment.MeFragment.ProfileSettings> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): com.backend.fragment.MeFragment.ProfileSettings {
      var __typename: String? = null
      // Reads __typename only. The profile fields are read by the fragment adapter after the
      // rewind.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // This relies on the buffered reader from obj(true) in MeFragment.fromJson, like every
      // nested adapter here.
      reader.rewind()
      val profileSettingsFragment =
          ProfileSettingsFragmentImpl_ResponseAdapter.ProfileSettingsFragment.fromJson(reader, customScalarAdapters)
      return com.backend.fragment.MeFragment.ProfileSettings(
        __typename = __typename!!,
        profileSettingsFragment = profileSettingsFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.backend.fragment.MeFragment.ProfileSettings
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields are written as siblings of __typename, and the enclosing braces come
      // from the caller's wrapper.
      ProfileSettingsFragmentImpl_ResponseAdapter.ProfileSettingsFragment.toJson(writer,
          customScalarAdapters, value.profileSettingsFragment)
    }
  }
}

/*
 * Describes the parameterless GraphQL query for the current user's own record, for the Apollo
 * runtime. The reply is parsed by adapter() into Data, where Me pairs the typename with
 * MeFragment. That fragment gathers ids, the admin flag and seven nested settings and info
 * objects. The class has no properties, so equals and hashCode make every instance
 * interchangeable, and serializeVariables writes nothing.
 */
package com.backend

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.adapter.GetMeQuery_ResponseAdapter
import com.backend.fragment.MeFragment
import com.backend.selections.GetMeQuerySelections

/**
 * Query my info
 */
class GetMeQuery : Query<GetMeQuery.Data> {
  data class Data(
    val me: Me
  ) : Query.Data

  data class Me(
    val __typename: String,
    val meFragment: MeFragment
  )

  /**
   * Every GetMeQuery holds no state, so any two instances are equal. Comparing classes rejects
   * null and objects of any other type.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == GetMeQuery::class

  /**
   * A class-wide constant hash keeps hashCode consistent with equals, which treats all instances
   * as one value.
   */
  override fun hashCode(): Int = GetMeQuery::class.hashCode()

  companion object {
    const val OPERATION_ID: String =
        "e79606f3dfbf8deeea4c4901701d23c045845d59ecdeb69d806132756e5bedb0"

    // MeFragment spreads seven fragments, one for each nested object: discoverySettings,
    // mobileSettings, mobileNotificationSettings, premiumSettings, discoveryFilterSettings,
    // profileSettings and info. Each of those fragment definitions must stay in this string for
    // the document to stand alone.
    val OPERATION_DOCUMENT: String
      get() = "query GetMe { me { __typename ...MeFragment } }  fragment DiscoverySettingsFragment on DiscoverySettings { discoveryEnabled showLastActiveAtEnabled maritalStatus children lookingForRelationship education occupation }  fragment MobileSettingsFragment on MobileSettings { vibrationEnabled ledEnabled soundsEnabled }  fragment MobileNotificationSettingFragment on MobileNotificationSettings { newPrivateMessageEnabled newProfileVisitEnabled newLikedMeEnabled }  fragment PremiumSettingsFragment on PremiumSettings { premiumLevel premiumExpiresAt }  fragment DiscoveryFilterSettingsFragment on DiscoveryFilterSettings { distanceEnabled distance showMen showWomen minAge maxAge maritalStatus children lookingForRelationship }  fragment ProfileSettingsFragment on ProfileSettings { birthday gender profileCompleted }  fragment MyInfoFragment on MyInfo { newProfile signUpMethod }  fragment MeFragment on Me { userId userInfoId admin discoverySettings { __typename ...DiscoverySettingsFragment } mobileSettings { __typename ...MobileSettingsFragment } mobileNotificationSettings { __typename ...MobileNotificationSettingFragment } premiumSettings { __typename ...PremiumSettingsFragment } discoveryFilterSettings { __typename ...DiscoveryFilterSettingsFragment } profileSettings { __typename ...ProfileSettingsFragment } info { __typename ...MyInfoFragment } }"

    const val OPERATION_NAME: String = "GetMe"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * obj() wraps the generated Data adapter so it reads and writes Data as a JSON object.
   */
  override fun adapter(): Adapter<Data> = GetMeQuery_ResponseAdapter.Data.obj()

  // This query has no variables to write.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
  }

  /**
   * The compiled tree starts at a field named data of the Query type, and GetMeQuerySelections
   * supplies the me selection beneath it.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type =
      com.backend.type.Query.type)
      .selections(GetMeQuerySelections.__root)
      .build()
}

/*
 * Translates the GetMyUserInfoQuery result between JSON and model classes. Data reads "myUserInfo"
 * and decodes that object with MyUserInfo, buffered by obj(true). MyUserInfo reads __typename in a
 * loop, rewinds the buffered object, and lets the UserInfoFragment adapter parse all of it again.
 * toJson reverses the path: it writes the key, then __typename, then the fragment's own fields.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.GetMyUserInfoQuery
import com.backend.fragment.UserInfoFragmentImpl_ResponseAdapter

object GetMyUserInfoQuery_ResponseAdapter {
  object Data : Adapter<GetMyUserInfoQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("myUserInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMyUserInfoQuery.Data {
      var myUserInfo: GetMyUserInfoQuery.MyUserInfo? = null

      while (true) {
        // The loop exits on any result other than 0, the index of "myUserInfo".
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering the nested object gives MyUserInfo.fromJson a point it can rewind to.
          0 -> myUserInfo = MyUserInfo.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If the "myUserInfo" key was absent, myUserInfo is still null and the !! throws.
      return GetMyUserInfoQuery.Data(
        myUserInfo = myUserInfo!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMyUserInfoQuery.Data) {
      writer.name("myUserInfo")
      MyUserInfo.obj(true).toJson(writer, customScalarAdapters, value.myUserInfo)
    }
  }

  object MyUserInfo : Adapter<GetMyUserInfoQuery.MyUserInfo> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * The result is built from two reads of the same object: the loop takes __typename, and the
     * fragment adapter takes everything after the rewind.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMyUserInfoQuery.MyUserInfo {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The rewind is needed so the fragment adapter starts at the first field and not where the
      // loop left off.
      reader.rewind()
      val userInfoFragment =
          UserInfoFragmentImpl_ResponseAdapter.UserInfoFragment.fromJson(reader, customScalarAdapters)

      // The !! throws if no __typename was present in the object.
      return GetMyUserInfoQuery.MyUserInfo(
        __typename = __typename!!,
        userInfoFragment = userInfoFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMyUserInfoQuery.MyUserInfo) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written after __typename with the same writer, the order
      // fromJson expects.
      UserInfoFragmentImpl_ResponseAdapter.UserInfoFragment.toJson(writer, customScalarAdapters,
          value.userInfoFragment)
    }
  }
}

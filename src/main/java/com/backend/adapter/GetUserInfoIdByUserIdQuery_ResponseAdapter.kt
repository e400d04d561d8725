/*
 * Converts the response of the user-info-by-user-id query. Data reads the "userInfoByUserId"
 * object, and UserInfoByUserId reads the single "id" string inside it. The nested object is
 * wrapped with an unbuffered obj() because UserInfoByUserId reads its object only once and never
 * rewinds.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.GetUserInfoIdByUserIdQuery

object GetUserInfoIdByUserIdQuery_ResponseAdapter {

  object Data : Adapter<GetUserInfoIdByUserIdQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserInfoIdByUserIdQuery.Data {
      var _userInfoByUserId: GetUserInfoIdByUserIdQuery.UserInfoByUserId? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps the nested adapter with the start and end of the JSON object, so
          // UserInfoByUserId itself only handles the fields inside.
          0 -> _userInfoByUserId = UserInfoByUserId.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing key leaves the value null, and !! then throws NullPointerException. The same
      // holds for "id" below.
      return GetUserInfoIdByUserIdQuery.Data(
        userInfoByUserId = _userInfoByUserId!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetUserInfoIdByUserIdQuery.Data) {
      writer.name("userInfoByUserId")
      UserInfoByUserId.obj().toJson(writer, customScalarAdapters, value.userInfoByUserId)
    }

    val RESPONSE_NAMES: List<String> = listOf("userInfoByUserId")
  }

  object UserInfoByUserId : Adapter<GetUserInfoIdByUserIdQuery.UserInfoByUserId> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserInfoIdByUserIdQuery.UserInfoByUserId {
      var _id: String? = null
      while (true) {
        // Only index 0, the "id" key, is read. Any other result from selectName ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetUserInfoIdByUserIdQuery.UserInfoByUserId(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetUserInfoIdByUserIdQuery.UserInfoByUserId) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }

    val RESPONSE_NAMES: List<String> = listOf("id")
  }
}

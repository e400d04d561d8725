/*
 * Reads and writes the signUpWithEmailAndPassword mutation response. Data looks for the single
 * field and, through obj(true), buffers its object before SignUpWithEmailAndPassword parses it.
 * That adapter reads __typename, rewinds, and has the session fragment adapter parse the same
 * object, keeping both results. On output the field name is written, then one object with
 * __typename followed by the session fragment's fields.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.SignUpWithEmailAndPasswordMutation
import com.backend.fragment.SessionFragmentImpl_ResponseAdapter

object SignUpWithEmailAndPasswordMutation_ResponseAdapter {
  object Data : Adapter<SignUpWithEmailAndPasswordMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("signUpWithEmailAndPassword")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SignUpWithEmailAndPasswordMutation.Data {
      // Left null when the field is absent, which makes the !! in the Data constructor call throw.
      var _signUpWithEmailAndPassword: SignUpWithEmailAndPasswordMutation.SignUpWithEmailAndPassword? = null
      // selectName yields 0 only for signUpWithEmailAndPassword; any other value, including the
      // end of the object, breaks the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _signUpWithEmailAndPassword = SignUpWithEmailAndPassword.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SignUpWithEmailAndPasswordMutation.Data(
        signUpWithEmailAndPassword = _signUpWithEmailAndPassword!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SignUpWithEmailAndPasswordMutation.Data
    ) {
      writer.name("signUpWithEmailAndPassword")
      SignUpWithEmailAndPassword.obj(true).toJson(writer, customScalarAdapters, value.signUpWithEmailAndPassword)
    }
  }

  object SignUpWithEmailAndPassword : Adapter<SignUpWithEmailAndPasswordMutation.SignUpWithEmailAndPassword> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SignUpWithEmailAndPasswordMutation.SignUpWithEmailAndPassword {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Needed because the __typename loop has already moved through the buffered object, and the
      // fragment adapter must start again from the first field.
      reader.rewind()
      val sessionFragment = SessionFragmentImpl_ResponseAdapter.SessionFragment.fromJson(reader, customScalarAdapters)
      return SignUpWithEmailAndPasswordMutation.SignUpWithEmailAndPassword(
        __typename = __typename!!,
        sessionFragment = sessionFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SignUpWithEmailAndPasswordMutation.SignUpWithEmailAndPassword
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Shares the object opened by obj(true) in Data.toJson, so no object boundaries are written
      // for the fragment.
      SessionFragmentImpl_ResponseAdapter.SessionFragment.toJson(writer, customScalarAdapters, value.sessionFragment)
    }
  }
}

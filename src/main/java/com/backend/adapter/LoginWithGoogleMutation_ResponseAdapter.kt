/*
 * Converts the JSON response of the loginWithGoogle mutation into LoginWithGoogleMutation.Data and
 * back. Data reads the single top-level field and hands its object to the LoginWithGoogle adapter.
 * That adapter reads __typename itself, then rewinds so the session fragment adapter can read the
 * same object from its start. Writing mirrors this: the outer field name, then one object holding
 * __typename followed by the fragment's fields.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.LoginWithGoogleMutation
import com.backend.fragment.SessionFragmentImpl_ResponseAdapter

object LoginWithGoogleMutation_ResponseAdapter {
  object Data : Adapter<LoginWithGoogleMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("loginWithGoogle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LoginWithGoogleMutation.Data {
      var _loginWithGoogle: LoginWithGoogleMutation.LoginWithGoogle? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) reads the whole nested object into a buffer before LoginWithGoogle parses
          // it, which is what makes its later reader.rewind() possible.
          0 -> _loginWithGoogle = LoginWithGoogle.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the response had no loginWithGoogle field, the variable is still null and !! throws a
      // NullPointerException.
      return LoginWithGoogleMutation.Data(
        loginWithGoogle = _loginWithGoogle!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LoginWithGoogleMutation.Data
    ) {
      writer.name("loginWithGoogle")
      LoginWithGoogle.obj(true).toJson(writer, customScalarAdapters, value.loginWithGoogle)
    }
  }

  object LoginWithGoogle : Adapter<LoginWithGoogleMutation.LoginWithGoogle> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LoginWithGoogleMutation.LoginWithGoogle {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns to the start of the buffered object so the fragment adapter sees every field,
      // including __typename, and not just what is left after the loop.
      reader.rewind()
      val sessionFragment = SessionFragmentImpl_ResponseAdapter.SessionFragment.fromJson(reader, customScalarAdapters)
      return LoginWithGoogleMutation.LoginWithGoogle(
        __typename = __typename!!,
        sessionFragment = sessionFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LoginWithGoogleMutation.LoginWithGoogle
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      SessionFragmentImpl_ResponseAdapter.SessionFragment.toJson(writer, customScalarAdapters, value.sessionFragment)
    }
  }
}

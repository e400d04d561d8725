/*
 * Parses and writes the signInWithEmailAndPassword mutation response. The Data adapter finds that
 * one field and hands its buffered object to SignInWithEmailAndPassword. That adapter reads
 * __typename, rewinds, and lets the session fragment adapter read the whole object again before
 * the two results are combined. Writing reverses the path: the field name, then one object
 * containing __typename and the fragment's fields.
 */
package com.backend.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.backend.SignInWithEmailAndPasswordMutation
import com.backend.fragment.SessionFragmentImpl_ResponseAdapter

object SignInWithEmailAndPasswordMutation_ResponseAdapter {
  object Data : Adapter<SignInWithEmailAndPasswordMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("signInWithEmailAndPassword")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SignInWithEmailAndPasswordMutation.Data {
      // Null until the field is seen; a response without it makes the !! in the return throw a
      // NullPointerException.
      var _signInWithEmailAndPassword: SignInWithEmailAndPasswordMutation.SignInWithEmailAndPassword? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The buffering requested by obj(true) is what allows
          // SignInWithEmailAndPassword.fromJson to rewind.
          0 -> _signInWithEmailAndPassword = SignInWithEmailAndPassword.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SignInWithEmailAndPasswordMutation.Data(
        signInWithEmailAndPassword = _signInWithEmailAndPassword!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SignInWithEmailAndPasswordMutation.Data
    ) {
      writer.name("signInWithEmailAndPassword")
      SignInWithEmailAndPassword.obj(true).toJson(writer, customScalarAdapters, value.signInWithEmailAndPassword)
    }
  }

  object SignInWithEmailAndPassword : Adapter<SignInWithEmailAndPasswordMutation.SignInWithEmailAndPassword> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SignInWithEmailAndPasswordMutation.SignInWithEmailAndPassword {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The loop above has consumed the object; rewinding returns to its start so the session
      // fragment adapter reads every field.
      reader.rewind()
      val sessionFragment = SessionFragmentImpl_ResponseAdapter.SessionFragment.fromJson(reader, customScalarAdapters)
      // __typename is checked only after the fragment has been parsed, so an error from the
      // fragment adapter surfaces before a missing __typename does.
      return SignInWithEmailAndPasswordMutation.SignInWithEmailAndPassword(
        __typename = __typename!!,
        sessionFragment = sessionFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SignInWithEmailAndPasswordMutation.SignInWithEmailAndPassword
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Called directly rather than through obj(), so the session fields land in the same object
      // as __typename.
      SessionFragmentImpl_ResponseAdapter.SessionFragment.toJson(writer, customScalarAdapters, value.sessionFragment)
    }
  }
}

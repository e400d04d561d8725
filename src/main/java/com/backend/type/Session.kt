/*
 * Holds an Apollo ObjectType descriptor named Session, built once per process.
 */
package com.backend.type

import com.apollographql.apollo3.api.ObjectType

class Session {
  companion object {
    val type = ObjectType.Builder(
        name = "Session"
    ).build()
  }
}

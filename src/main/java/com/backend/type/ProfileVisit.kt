/*
 * Holds an Apollo ObjectType descriptor named ProfileVisit, built once per process.
 */
package com.backend.type

import com.apollographql.apollo3.api.ObjectType

class ProfileVisit {
  companion object {
    val type = ObjectType.Builder(
        name = "ProfileVisit"
    ).build()
  }
}

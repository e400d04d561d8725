/*
 * Holds one shared ObjectType descriptor named Location, built with no interfaces.
 */
package com.backend.type

import com.apollographql.apollo3.api.ObjectType

class Location {
  companion object {
    val type: ObjectType = ObjectType.Builder("Location").build()
  }
}

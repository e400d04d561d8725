/*
 * Holds one shared ObjectType descriptor named Like, built with no interfaces.
 */
package com.backend.type

import com.apollographql.apollo3.api.ObjectType

class Like {
  companion object {
    val type: ObjectType = ObjectType.Builder("Like").build()
  }
}

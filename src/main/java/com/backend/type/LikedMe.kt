/*
 * Holds one shared ObjectType descriptor named LikedMe, built with no interfaces.
 */
package com.backend.type

import com.apollographql.apollo3.api.ObjectType

class LikedMe {
  companion object {
    val type: ObjectType = ObjectType.Builder("LikedMe").build()
  }
}

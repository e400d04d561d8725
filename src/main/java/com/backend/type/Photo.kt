/*
 * Holds one shared ObjectType descriptor named Photo, built with no interfaces.
 */
package com.backend.type

import com.apollographql.apollo3.api.ObjectType

class Photo {
  companion object {
    val type: ObjectType = ObjectType.Builder("Photo").build()
  }
}

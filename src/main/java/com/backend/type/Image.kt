/*
 * Holds one shared ObjectType descriptor named Image, built with no interfaces.
 */
package com.backend.type

import com.apollographql.apollo3.api.ObjectType

class Image {
  companion object {
    val type: ObjectType = ObjectType.Builder("Image").build()
  }
}

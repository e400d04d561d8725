/*
 * Holds one shared ObjectType descriptor named ProfileSettings, built with no interfaces.
 */
package com.backend.type

import com.apollographql.apollo3.api.ObjectType

class ProfileSettings {
  companion object {
    val type: ObjectType = ObjectType.Builder("ProfileSettings").build()
  }
}

/*
 * Holds one shared ObjectType descriptor named MobileSettings, built with no interfaces.
 */
package com.backend.type

import com.apollographql.apollo3.api.ObjectType

class MobileSettings {
  companion object {
    val type: ObjectType = ObjectType.Builder("MobileSettings").build()
  }
}

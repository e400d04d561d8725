/*
 * Holds one shared ObjectType descriptor named PremiumSettings, built with no interfaces.
 */
package com.backend.type

import com.apollographql.apollo3.api.ObjectType

class PremiumSettings {
  companion object {
    val type: ObjectType = ObjectType.Builder("PremiumSettings").build()
  }
}

/*
 * Holds one shared ObjectType descriptor named Installation, built with no interfaces.
 */
package com.backend.type

import com.apollographql.apollo3.api.ObjectType

class Installation {
  companion object {
    val type: ObjectType = ObjectType.Builder("Installation").build()
  }
}

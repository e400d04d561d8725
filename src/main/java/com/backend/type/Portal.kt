/*
 * Holds one shared ObjectType descriptor named Portal, built with no interfaces.
 */
package com.backend.type

import com.apollographql.apollo3.api.ObjectType

class Portal {
  companion object {
    val type: ObjectType = ObjectType.Builder("Portal").build()
  }
}

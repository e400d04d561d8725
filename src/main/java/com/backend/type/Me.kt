/*
 * Holds one shared ObjectType descriptor named Me, built with no interfaces.
 */
package com.backend.type

import com.apollographql.apollo3.api.ObjectType

class Me {
  companion object {
    val type: ObjectType = ObjectType.Builder("Me").build()
  }
}

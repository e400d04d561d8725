/*
 * Holds one shared ObjectType descriptor named MatchedMe, built with no interfaces.
 */
package com.backend.type

import com.apollographql.apollo3.api.ObjectType

class MatchedMe {
  companion object {
    val type: ObjectType = ObjectType.Builder("MatchedMe").build()
  }
}

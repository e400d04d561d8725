/*
 * Holds one shared ObjectType descriptor named Language, built with no interfaces.
 */
package com.backend.type

import com.apollographql.apollo3.api.ObjectType

class Language {
  companion object {
    val type: ObjectType = ObjectType.Builder("Language").build()
  }
}

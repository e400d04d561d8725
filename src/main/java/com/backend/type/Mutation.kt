/*
 * Holds one shared ObjectType descriptor named Mutation, built with no interfaces.
 */
package com.backend.type

import com.apollographql.apollo3.api.ObjectType

class Mutation {
  companion object {
    val type: ObjectType = ObjectType.Builder("Mutation").build()
  }
}

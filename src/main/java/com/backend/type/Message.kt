/*
 * Holds one shared ObjectType descriptor named Message, built with no interfaces.
 */
package com.backend.type

import com.apollographql.apollo3.api.ObjectType

class Message {
  companion object {
    val type: ObjectType = ObjectType.Builder("Message").build()
  }
}

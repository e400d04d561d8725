/*
 * Holds one shared ObjectType descriptor named DiscoveryUser, built with no interfaces.
 */
package com.backend.type

import com.apollographql.apollo3.api.ObjectType

class DiscoveryUser {
  companion object {
    val type: ObjectType = ObjectType.Builder("DiscoveryUser").build()
  }
}

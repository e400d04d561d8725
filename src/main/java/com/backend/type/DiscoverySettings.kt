/*
 * Declares the GraphQL object type named DiscoverySettings as an Apollo ObjectType.
 */
package com.backend.type

import com.apollographql.apollo3.api.ObjectType

public class DiscoverySettings {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("DiscoverySettings").build()
  }
}

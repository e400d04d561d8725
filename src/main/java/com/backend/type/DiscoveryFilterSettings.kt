/*
 * Declares the GraphQL object type named DiscoveryFilterSettings as an Apollo ObjectType.
 */
package com.backend.type

import com.apollographql.apollo3.api.ObjectType

public class DiscoveryFilterSettings {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("DiscoveryFilterSettings").build()
  }
}

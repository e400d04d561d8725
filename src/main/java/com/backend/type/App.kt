/*
 * Declares the GraphQL object type named App as an Apollo ObjectType.
 */
package com.backend.type

import com.apollographql.apollo3.api.ObjectType

public class App {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("App").build()
  }
}

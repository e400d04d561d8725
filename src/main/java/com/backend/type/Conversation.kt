/*
 * Declares the GraphQL object type named Conversation as an Apollo ObjectType.
 */
package com.backend.type

import com.apollographql.apollo3.api.ObjectType

public class Conversation {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("Conversation").build()
  }
}

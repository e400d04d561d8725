/*
 * Holds one shared ObjectType descriptor named FeedPost, built with no interfaces.
 */
package com.backend.type

import com.apollographql.apollo3.api.ObjectType

class FeedPost {
  companion object {
    val type: ObjectType = ObjectType.Builder("FeedPost").build()
  }
}

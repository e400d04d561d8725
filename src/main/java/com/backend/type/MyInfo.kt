/*
 * Holds one shared ObjectType descriptor named MyInfo, built with no interfaces.
 */
package com.backend.type

import com.apollographql.apollo3.api.ObjectType

class MyInfo {
  companion object {
    val type: ObjectType = ObjectType.Builder("MyInfo").build()
  }
}

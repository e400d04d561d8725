/*
 * Holds one shared ObjectType descriptor named MobileNotificationSettings, built with no
 * interfaces.
 */
package com.backend.type

import com.apollographql.apollo3.api.ObjectType

class MobileNotificationSettings {
  companion object {
    val type: ObjectType = ObjectType.Builder("MobileNotificationSettings").build()
  }
}

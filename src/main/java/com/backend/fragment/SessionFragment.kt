/*
 * Holds a session: user id, token and required expiry time.
 */
package com.backend.fragment

import com.apollographql.apollo3.api.Fragment
import org.joda.time.DateTime

data class SessionFragment(
  val userId: String,
  val sessionToken: String,
  val expiresAt: DateTime
) : Fragment.Data

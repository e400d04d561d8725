/*
 * Holds an installation's id with its createdAt and updatedAt times as Joda DateTime values.
 */
package com.backend.fragment

import com.apollographql.apollo3.api.Fragment
import org.joda.time.DateTime

public data class InstallationFragment(
  public val id: String,
  public val createdAt: DateTime,
  public val updatedAt: DateTime,
) : Fragment.Data

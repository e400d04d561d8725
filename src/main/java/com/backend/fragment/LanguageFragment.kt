/*
 * Holds a language's id, code and name as non-null strings.
 */
package com.backend.fragment

import com.apollographql.apollo3.api.Fragment

public data class LanguageFragment(
  public val id: String,
  public val code: String,
  public val name: String,
) : Fragment.Data

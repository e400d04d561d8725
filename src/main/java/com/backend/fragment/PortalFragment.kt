package com.backend.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Holds portal fragment data. The language field pairs its __typename with the parsed language
 * fragment.
 */
data class PortalFragment(
  val id: String,
  val appId: String,
  val language: Language,
  val androidAdsPlatformOrder: List<String>
) : Fragment.Data {
  data class Language(
    val __typename: String,
    val languageFragment: LanguageFragment
  )
}

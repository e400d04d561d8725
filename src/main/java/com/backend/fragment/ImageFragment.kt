/*
 * Holds an image's url together with its integer width and height.
 */
package com.backend.fragment

import com.apollographql.apollo3.api.Fragment

public data class ImageFragment(
  public val url: String,
  public val width: Int,
  public val height: Int,
) : Fragment.Data

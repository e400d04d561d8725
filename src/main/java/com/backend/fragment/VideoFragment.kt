/*
 * Immutable video fields that the matching response adapter reads and writes.
 */
package com.backend.fragment

data class VideoFragment(
  val id: String,
  val width: Int,
  val height: Int,
  val name: String,
  val url: String,
) : com.apollographql.apollo3.api.Fragment.Data

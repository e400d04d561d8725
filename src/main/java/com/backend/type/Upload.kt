/*
 * Binds the GraphQL custom scalar Upload to Apollo's Upload class by its qualified name.
 */
package com.backend.type

import com.apollographql.apollo3.api.CustomScalarType

class Upload {
  companion object {
    val type = CustomScalarType(
        "Upload",
        "com.apollographql.apollo3.api.Upload"
    )
  }
}

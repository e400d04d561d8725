/*
 * Maps the GraphQL Boolean scalar to kotlin.Boolean through a CustomScalarType descriptor.
 */
package com.backend.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLBoolean {
  companion object {
    val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
  }
}

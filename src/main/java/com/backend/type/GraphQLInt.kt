/*
 * Maps the GraphQL Int scalar to kotlin.Int through a CustomScalarType descriptor.
 */
package com.backend.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLInt {
  companion object {
    val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
  }
}

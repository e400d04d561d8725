/*
 * Maps the GraphQL Float scalar to kotlin.Float, not kotlin.Double.
 */
package com.backend.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLFloat {
  companion object {
    val type: CustomScalarType = CustomScalarType("Float", "kotlin.Float")
  }
}

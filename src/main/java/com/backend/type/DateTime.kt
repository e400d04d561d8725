/*
 * Declares the custom scalar DateTime and records org.joda.time.DateTime as the class it maps to.
 */
package com.backend.type

import com.apollographql.apollo3.api.CustomScalarType

public class DateTime {
  public companion object {
    public val type: CustomScalarType = CustomScalarType(
        "DateTime",
        "org.joda.time.DateTime"
    )
  }
}

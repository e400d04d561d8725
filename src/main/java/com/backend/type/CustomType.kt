/*
 * Lists the GraphQL custom scalars as Apollo ScalarType entries, each paired with the class name
 * its values map to.
 */
package com.backend.type

import com.apollographql.apollo.api.ScalarType

enum class CustomType(

  private val className: String,

  private val typeName: String) : ScalarType {
    DATETIME("org.joda.time.DateTime", "DateTime"),

    ID("kotlin.String", "ID"),

    UPLOAD("kotlin.Any", "Upload");

    override fun className(): String = className

    override fun typeName(): String = typeName
  }

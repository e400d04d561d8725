/*
 * Describes the save-installation mutation as Apollo compiled selections: one non-null field with
 * fifteen arguments whose Installation result is read through a shared fragment. Data nests from
 * the inside out. __installation is built first, __saveInstallation uses it as the field's
 * sub-selection, and __root exposes that outer list. Each argument points to an operation variable
 * of the same name, so its value is looked up when the operation runs and is not fixed here.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.backend.fragment.selections.InstallationFragmentSelections
import com.backend.type.GraphQLString
import com.backend.type.Installation

public object SaveInstallationMutationSelections {
  /**
   * Asks for __typename next to the inline fragment, so the fragment's fields apply only when the
   * reported type is in possibleTypes, which holds just Installation. The fragment's fields come
   * from InstallationFragmentSelections.__root, so a change there also changes what this mutation
   * reads.
   */
  private val __installation: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename", 
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Installation", 
      possibleTypes = listOf("Installation")
    ).selections(InstallationFragmentSelections.__root).build()
  )

  /**
   * This list must stay declared below __installation, because object properties are initialized
   * in declaration order. Each argument name must match the schema, and each CompiledVariable name
   * must match a variable the operation declares, so renaming only one side breaks the binding.
   */
  private val __saveInstallation: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "saveInstallation", 
      type = Installation.type.notNull()
    ).arguments(listOf(
        CompiledArgument.Builder(
          name = "appId", 
          value = CompiledVariable("appId")
        ).build(),
        CompiledArgument.Builder(
          name = "appIdentifier", 
          value = CompiledVariable("appIdentifier")
        ).build(),
        CompiledArgument.Builder(
          name = "appName", 
          value = CompiledVariable("appName")
        ).build(),
        CompiledArgument.Builder(
          name = "appVersion", 
          value = CompiledVariable("appVersion")
        ).build(),
        CompiledArgument.Builder(
          name = "deviceId", 
          value = CompiledVariable("deviceId")
        ).build(),
        CompiledArgument.Builder(
          name = "deviceToken", 
          value = CompiledVariable("deviceToken")
        ).build(),
        CompiledArgument.Builder(
          name = "deviceType", 
          value = CompiledVariable("deviceType")
        ).build(),
        CompiledArgument.Builder(
          name = "id", 
          value = CompiledVariable("id")
        ).build(),
        CompiledArgument.Builder(
          name = "installationId", 
          value = CompiledVariable("installationId")
        ).build(),
        CompiledArgument.Builder(
          name = "localeIdentifier", 
          value = CompiledVariable("localeIdentifier")
        ).build(),
        CompiledArgument.Builder(
          name = "portalId", 
          value = CompiledVariable("portalId")
        ).build(),
        CompiledArgument.Builder(
          name = "pushType", 
          value = CompiledVariable("pushType")
        ).build(),
        CompiledArgument.Builder(
          name = "rawReferrer", 
          value = CompiledVariable("rawReferrer")
        ).build(),
        CompiledArgument.Builder(
          name = "timeZone", 
          value = CompiledVariable("timeZone")
        ).build(),
        CompiledArgument.Builder(
          name = "userId", 
          value = CompiledVariable("userId")
        ).build()
      )
    ).selections(__installation).build()
  )

  public val __root: List<CompiledSelection> = __saveInstallation
}

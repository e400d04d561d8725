/*
 * Describes, as Apollo compiled selections, the createProfileVisit mutation: a non-null
 * ProfileVisit field whose sub-selection is __typename plus the shared ProfileVisit fragment. The
 * inner list is declared first because object properties initialise top to bottom, and __root
 * points at the same finished list that callers walk.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.backend.fragment.selections.ProfileVisitFragmentSelections
import com.backend.type.GraphQLString
import com.backend.type.ProfileVisit

public object CreateProfileVisitMutationSelections {
  private val profileVisitSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ProfileVisit",
      possibleTypes = listOf("ProfileVisit")
    ).selections(
      selections = ProfileVisitFragmentSelections.__root
    ).build()
  )

  /**
   * targetUserInfoId is bound by name through CompiledVariable, so the operation must declare a
   * variable spelled exactly the same for the runtime to resolve the value.
   */
  private val createProfileVisitSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createProfileVisit",
      type = ProfileVisit.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "targetUserInfoId",
        value = CompiledVariable("targetUserInfoId")
      ).build()
    ))
    .selections(profileVisitSelections)
    .build()
  )

  public val __root: List<CompiledSelection> = createProfileVisitSelections
}

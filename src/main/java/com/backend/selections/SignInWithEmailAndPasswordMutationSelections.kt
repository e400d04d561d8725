/*
 * Describes the sign-in mutation as Apollo compiled selections: one non-null field that takes
 * email and password from operation variables and returns a Session read through the shared
 * session fragment.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.backend.fragment.selections.SessionFragmentSelections
import com.backend.type.GraphQLString
import com.backend.type.Session

public object SignInWithEmailAndPasswordMutationSelections {
  /**
   * The fragment applies only when __typename reports Session. Its fields come from
   * SessionFragmentSelections.__root, which the sign-up selections also use.
   */
  private val __session: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename", 
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Session", 
      possibleTypes = listOf("Session")
    ).selections(SessionFragmentSelections.__root).build()
  )

  /**
   * No credential values are stored here. Each CompiledVariable names the operation variable whose
   * value is supplied when the request runs.
   */
  private val __signInWithEmailAndPassword: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "signInWithEmailAndPassword", 
      type = Session.type.notNull()
    ).arguments(listOf(
        CompiledArgument.Builder(
          name = "email", 
          value = CompiledVariable("email")
        ).build(),
        CompiledArgument.Builder(
          name = "password", 
          value = CompiledVariable("password")
        ).build()
      )
    ).selections(__session).build()
  )

  public val __root: List<CompiledSelection> = __signInWithEmailAndPassword
}

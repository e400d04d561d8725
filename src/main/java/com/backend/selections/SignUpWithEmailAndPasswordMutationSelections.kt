/*
 * Describes the sign-up mutation as Apollo compiled selections: one non-null field with six
 * arguments bound to operation variables, returning a Session. The result is read through the same
 * session fragment that sign-in uses. __session is built first and nested under the field, and
 * __root exposes the outer list.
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

public object SignUpWithEmailAndPasswordMutationSelections {
  /**
   * Asking for __typename lets the fragment's fields from SessionFragmentSelections.__root apply
   * only when the returned object is a Session.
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
   * The six arguments are listed alphabetically, from birthday to password. Each one resolves from
   * the same-named variable when the request runs, so adding a schema argument means adding both a
   * builder entry here and a matching operation variable.
   */
  private val __signUpWithEmailAndPassword: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "signUpWithEmailAndPassword", 
      type = Session.type.notNull()
    ).arguments(listOf(
        CompiledArgument.Builder(
          name = "birthday", 
          value = CompiledVariable("birthday")
        ).build(),
        CompiledArgument.Builder(
          name = "email", 
          value = CompiledVariable("email")
        ).build(),
        CompiledArgument.Builder(
          name = "firstName", 
          value = CompiledVariable("firstName")
        ).build(),
        CompiledArgument.Builder(
          name = "gender", 
          value = CompiledVariable("gender")
        ).build(),
        CompiledArgument.Builder(
          name = "lastName", 
          value = CompiledVariable("lastName")
        ).build(),
        CompiledArgument.Builder(
          name = "password", 
          value = CompiledVariable("password")
        ).build()
      )
    ).selections(__session).build()
  )

  public val __root: List<CompiledSelection> = __signUpWithEmailAndPassword
}

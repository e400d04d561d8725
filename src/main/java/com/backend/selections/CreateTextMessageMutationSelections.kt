/*
 * Describes, as Apollo compiled selections, the createTextMessage mutation: a non-null Message
 * field with three arguments taken from the operation's variables, reading __typename and the
 * shared Message fragment. messageSelections is built first so the outer field can embed it, and
 * __root exposes the result.
 */
package com.backend.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.backend.fragment.selections.MessageFragmentSelections
import com.backend.type.GraphQLString
import com.backend.type.Message

public object CreateTextMessageMutationSelections {
  private val messageSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Message",
      possibleTypes = listOf("Message")
    ).selections(
      selections = MessageFragmentSelections.__root
    ).build()
  )

  /**
   * body, conversationId and timestamp are each CompiledVariable references, so their values come
   * from the variables supplied at execution; renaming one here without renaming the operation's
   * variable breaks that lookup.
   */
  private val createTextMessageSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createTextMessage",
      type = Message.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "body",
        value = CompiledVariable("body")
      ).build(),
      CompiledArgument.Builder(
        name = "conversationId",
        value = CompiledVariable("conversationId")
      ).build(),
      CompiledArgument.Builder(
        name = "timestamp",
        value = CompiledVariable("timestamp")
      ).build()
    ))
    .selections(messageSelections)
    .build()
  )

  public val __root: List<CompiledSelection> = createTextMessageSelections
}

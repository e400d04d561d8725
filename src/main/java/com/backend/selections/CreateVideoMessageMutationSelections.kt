/*
 * Describes, as Apollo compiled selections, the createVideoMessage mutation: a non-null Message
 * field with four variable-bound arguments, whose sub-selection is __typename plus the shared
 * Message fragment. The sub-selection is the same shape as in the text-message mutation but is a
 * separate list here, so a change to one does not reach the other.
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

public object CreateVideoMessageMutationSelections {
  /**
   * Must stay above createVideoMessageSelections, since properties initialise in order and the
   * field below embeds this list.
   */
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
   * conversationId, imageFile, timestamp and videoFile are each resolved from the operation's
   * variables by matching name.
   */
  private val createVideoMessageSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createVideoMessage",
      type = Message.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "conversationId",
        value = CompiledVariable("conversationId")
      ).build(),
      CompiledArgument.Builder(
        name = "imageFile",
        value = CompiledVariable("imageFile")
      ).build(),
      CompiledArgument.Builder(
        name = "timestamp",
        value = CompiledVariable("timestamp")
      ).build(),
      CompiledArgument.Builder(
        name = "videoFile",
        value = CompiledVariable("videoFile")
      ).build()
    ))
    .selections(messageSelections)
    .build()
  )

  public val __root: List<CompiledSelection> = createVideoMessageSelections
}

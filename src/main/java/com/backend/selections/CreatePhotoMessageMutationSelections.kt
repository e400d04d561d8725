/*
 * Builds the selection tree for the createPhotoMessage mutation. It takes conversationId,
 * imageFile and timestamp from the operation variables and returns a non-null Message, read
 * through messageSelections. Kotlin initialises object properties in declaration order, so
 * messageSelections must stay above createPhotoMessageField, which refers to it.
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

public object CreatePhotoMessageMutationSelections {
  /**
   * Selects __typename and an inline fragment on Message. The fragment's fields come from
   * MessageFragmentSelections.__root, and possibleTypes names only Message.
   */
  private val messageSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Message",
      possibleTypes = listOf("Message")
    ).selections(MessageFragmentSelections.__root).build()
  )

  /**
   * All three arguments are bound to variables rather than literals, so the image and timestamp
   * are supplied with each execution. The returned Message is read through the shared Message
   * fragment, so changing that fragment changes this mutation's result too.
   */
  private val createPhotoMessageField: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createPhotoMessage",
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
      ).build()
    ))
    .selections(messageSelections).build()
  )

  /**
   * Public entry point, the same list object as createPhotoMessageField.
   */
  public val __root: List<CompiledSelection> = createPhotoMessageField
}

/*
 * Wraps ClearConversation.invoke as a function object, so Data.invoke can pass it to readObject
 * for reading the nested clearConversation object.
 */
package com.backend.queries

import com.apollographql.apollo.api.internal.ResponseReader

/** Reads the `clearConversation` object from the response. */
internal object ClearConversationReader :
    Function1<ResponseReader, ClearConversationMutation.ClearConversation> {
  override fun invoke(reader: ResponseReader): ClearConversationMutation.ClearConversation =
      ClearConversationMutation.ClearConversation.invoke(reader)
}

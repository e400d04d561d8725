/*
 * Wraps CreateTextMessage.invoke as a function value so that Data.invoke can pass it to
 * ResponseReader.readObject.
 */
package com.backend.queries

import com.apollographql.apollo.api.internal.ResponseReader

internal object CreateTextMessageReader : Function1<ResponseReader, CreateTextMessageMutation.CreateTextMessage> {
  override fun invoke(reader: ResponseReader): CreateTextMessageMutation.CreateTextMessage
      = CreateTextMessageMutation.CreateTextMessage.invoke(reader)
}

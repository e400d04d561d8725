/*
 * Wraps CreateVideoMessage's reader entry point as the function object that Data passes to
 * readObject for the createVideoMessage field.
 */
package com.backend.queries

import com.apollographql.apollo.api.internal.ResponseReader

internal object CreateVideoMessageReader: (ResponseReader) -> CreateVideoMessageMutation.CreateVideoMessage {
    override fun invoke(reader: ResponseReader): CreateVideoMessageMutation.CreateVideoMessage = CreateVideoMessageMutation.CreateVideoMessage.invoke(reader)
}

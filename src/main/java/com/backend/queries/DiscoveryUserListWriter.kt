/*
 * Writes each discovery user as an object list item through that user's own marshaller; a null
 * list writes no items.
 */
package com.backend.queries

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

internal object DiscoveryUserListWriter : (List<FindDiscoveryUsersQuery.DiscoveryUser>?, ListItemWriter) -> Unit
        {
    override fun invoke(data: List<FindDiscoveryUsersQuery.DiscoveryUser>?, listItemWriter: ListItemWriter) {
        data?.forEach { listItemWriter.writeObject(it.marshaller()) }
    }
}

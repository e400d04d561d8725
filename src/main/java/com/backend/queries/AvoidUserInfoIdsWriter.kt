/*
 * Supplies the avoidUserInfoIds query variable by writing each id of the query as one string list
 * item.
 */
package com.backend.queries

import com.apollographql.apollo.api.internal.InputFieldWriter.ListItemWriter

internal class AvoidUserInfoIdsWriter(private val query: FindDiscoveryUsersQuery) : (ListItemWriter)
        -> Unit {
    override fun invoke(listItemWriter: ListItemWriter) {
        query.avoidUserInfoIds.forEach { listItemWriter.writeString(it) }
    }
}

/*
 * Reads one item of the discoveryUsers response list as an object and leaves its fields to
 * DiscoveryUserReader.
 */
package com.backend.queries

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader

internal object DiscoveryUserItemReader : (ListItemReader) -> FindDiscoveryUsersQuery.DiscoveryUser
        {
    override fun invoke(reader: ListItemReader): FindDiscoveryUsersQuery.DiscoveryUser =
            reader.readObject(DiscoveryUserReader)
}

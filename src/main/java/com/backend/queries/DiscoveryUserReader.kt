/*
 * Turns the DiscoveryUser factory that reads from a ResponseReader into a function;
 * DiscoveryUserItemReader calls it once per list item.
 */
package com.backend.queries

import com.apollographql.apollo.api.internal.ResponseReader

internal object DiscoveryUserReader : (ResponseReader) -> FindDiscoveryUsersQuery.DiscoveryUser {
    override fun invoke(reader: ResponseReader): FindDiscoveryUsersQuery.DiscoveryUser =
            FindDiscoveryUsersQuery.DiscoveryUser(reader)
}

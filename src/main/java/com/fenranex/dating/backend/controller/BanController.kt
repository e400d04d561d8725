package com.fenranex.dating.backend.controller

import com.apollographql.apollo3.ApolloClient

/**
 * Reached through BackendApp only; the app calls no operation on it yet.
 */
class BanController(private val apolloClient: ApolloClient)

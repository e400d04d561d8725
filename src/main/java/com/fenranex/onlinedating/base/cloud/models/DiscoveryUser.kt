/*
 * Gives this package an alias for the app-wide DiscoveryUser model.
 */
package com.fenranex.onlinedating.base.cloud.models

typealias DiscoveryUser = com.fenranex.onlinedating.models.DiscoveryUser

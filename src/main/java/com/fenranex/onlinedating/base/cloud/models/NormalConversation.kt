/*
 * Gives this package an alias for the app-wide NormalConversation model.
 */
package com.fenranex.onlinedating.base.cloud.models

typealias NormalConversation = com.fenranex.onlinedating.models.NormalConversation

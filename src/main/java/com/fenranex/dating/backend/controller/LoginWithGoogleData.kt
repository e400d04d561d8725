/*
 * Pairs an id with an idToken for a Google login, with no checks on either value.
 */
package com.fenranex.dating.backend.controller

data class LoginWithGoogleData(
    val id: String,
    val idToken: String
)

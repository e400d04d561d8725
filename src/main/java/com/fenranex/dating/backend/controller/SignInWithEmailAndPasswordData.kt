/*
 * Holds the email and password used to sign in.
 */
package com.fenranex.dating.backend.controller

data class SignInWithEmailAndPasswordData(
    val email: String,
    val password: String
)

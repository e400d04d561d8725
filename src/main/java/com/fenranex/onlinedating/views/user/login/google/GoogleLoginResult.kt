/*
 * Holds the Google id and token together with Firebase profile details; any of these fields may be
 * null.
 */
package com.fenranex.onlinedating.views.user.login.google

data class GoogleLoginResult(val id: String?, val idToken: String?, val displayName: String?, val photoUrl: String?, val email: String?)

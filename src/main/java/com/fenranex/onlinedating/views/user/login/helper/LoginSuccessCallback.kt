package com.fenranex.onlinedating.views.user.login.helper

/**
 * The outcome of a sign-in helper: the user is signed in (newProfile when the account was just
 * created; isMale as LoginHelper gives it) or the sign-in failed.
 */
interface LoginSuccessCallback {
    fun onSuccess(newProfile: Boolean, isMale: Boolean?)
    fun onError(e: Throwable)
}

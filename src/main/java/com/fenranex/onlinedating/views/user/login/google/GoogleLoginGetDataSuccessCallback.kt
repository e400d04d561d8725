/*
 * Receives the outcome of GoogleLoginGetData: either a result or the error thrown by sign-in.
 */
package com.fenranex.onlinedating.views.user.login.google

interface GoogleLoginGetDataSuccessCallback {
    fun onSuccess(result: GoogleLoginResult)
    fun onError(e: Throwable)
}

/*
 * Wraps the backend's three sign-in calls as RxJava Singles with rxSingle, using whatever backend
 * BackendManager returns when the Single runs. On success, each session token is passed to
 * ParseUser.become before the Session reaches the subscriber.
 */
package com.fenranex.onlinedating.base.cloud

import com.fenranex.dating.backend.controller.LoginWithGoogleData
import com.fenranex.dating.backend.controller.SignInWithEmailAndPasswordData
import com.fenranex.dating.backend.controller.SignUpWithEmailAndPasswordData
import com.fenranex.dating.backend.models.Session
import com.fenranex.onlinedating.base.BackendManager
import com.parse.ParseUser
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

object AuthController : KoinComponent {

    private val backendManager by inject<BackendManager>()

    fun signInWithEmailAndPassword(data: SignInWithEmailAndPasswordData): Single<Session> =
        rxSingle { backendManager.backend().auth.signInWithEmailAndPassword(data) }.doOnSuccess(::signInToParse)

    fun signUpWithEmailAndPassword(data: SignUpWithEmailAndPasswordData): Single<Session> =
        rxSingle { backendManager.backend().auth.signUpWithEmailAndPassword(data) }.doOnSuccess(::signInToParse)

    fun loginWithGoogle(data: LoginWithGoogleData): Single<Session> =
        rxSingle { backendManager.backend().auth.loginWithGoogle(data) }.doOnSuccess(::signInToParse)

    /** The server's session is the member's Parse session too: the Parse user is signed in with it. */
    private fun signInToParse(session: Session) {
        // If become throws, the Single fails with that error even though the backend sign-in
        // succeeded.
        ParseUser.become(session.sessionToken)
    }
}

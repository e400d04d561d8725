package com.fenranex.onlinedating.base.cloud

import com.fenranex.dating.backend.controller.LoginWithGoogleData
import com.fenranex.dating.backend.controller.SignInWithEmailAndPasswordData
import com.fenranex.dating.backend.controller.SignUpWithEmailAndPasswordData
import com.fenranex.dating.backend.models.Session
import com.fenranex.onlinedating.base.BackendManager
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

object AuthController : KoinComponent {

    private val backendManager by inject<BackendManager>()

    fun signInWithEmailAndPassword(data: SignInWithEmailAndPasswordData): Single<Session> =
        rxSingle { backendManager.backend().auth.signInWithEmailAndPassword(data) }

    fun signUpWithEmailAndPassword(data: SignUpWithEmailAndPasswordData): Single<Session> =
        rxSingle { backendManager.backend().auth.signUpWithEmailAndPassword(data) }

    fun loginWithGoogle(data: LoginWithGoogleData): Single<Session> =
        rxSingle { backendManager.backend().auth.loginWithGoogle(data) }
}

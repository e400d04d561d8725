/*
 * Turns email, sign-up and Google credentials into backend mutations, and wraps the session
 * fragment of each reply in a Session. validateSession instead asks the server whether a given
 * token is still valid. Each method builds one generated operation and runs it on the shared
 * Apollo client. It then passes the response through throwExceptionsOrGetResponse before reading
 * its field. Nothing is caught here, so any failure reaches the caller.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo3.ApolloClient
import com.backend.LoginWithGoogleMutation
import com.backend.SignInWithEmailAndPasswordMutation
import com.backend.SignUpWithEmailAndPasswordMutation
import com.backend.ValidateSessionQuery
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse
import com.fenranex.dating.backend.models.Session

/**
 * Sign-in, sign-up and session checks. Each sign-in path returns the new Session; storing it is up
 * to the caller.
 */
class AuthController(private val apolloClient: ApolloClient) {

    suspend fun signInWithEmailAndPassword(data: SignInWithEmailAndPasswordData): Session {
        val mutation = SignInWithEmailAndPasswordMutation(email = data.email, password = data.password)
        // Only the sessionFragment of the signInWithEmailAndPassword field is kept; nothing else
        // in the reply is read.
        return Session(
            apolloClient.mutation(mutation).execute()
                .throwExceptionsOrGetResponse().signInWithEmailAndPassword.sessionFragment
        )
    }

    /**
     * An address that is already taken fails with the UserAlreadyExists error type.
     */
    suspend fun signUpWithEmailAndPassword(data: SignUpWithEmailAndPasswordData): Session {
        val mutation = SignUpWithEmailAndPasswordMutation(
            email = data.email,
            password = data.password,
            firstName = data.firstName,
            lastName = data.lastName,
            birthday = data.birthday,
            gender = data.gender
        )
        return Session(
            apolloClient.mutation(mutation).execute()
                .throwExceptionsOrGetResponse().signUpWithEmailAndPassword.sessionFragment
        )
    }

    suspend fun loginWithGoogle(data: LoginWithGoogleData): Session {
        // Both the Google account id and its ID token are sent as they are; no check of the token
        // happens on this side.
        val mutation = LoginWithGoogleMutation(id = data.id, idToken = data.idToken)
        return Session(
            apolloClient.mutation(mutation).execute()
                .throwExceptionsOrGetResponse().loginWithGoogle.sessionFragment
        )
    }

    suspend fun validateSession(sessionToken: String): Boolean {
        // The token travels as a query variable, so any token can be checked, not only the one the
        // client manager currently puts in the request headers.
        return apolloClient.query(ValidateSessionQuery(sessionToken)).execute()
            .throwExceptionsOrGetResponse().validateSession
    }
}

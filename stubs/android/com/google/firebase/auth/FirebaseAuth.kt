// Stands in for Firebase Auth (com.google.firebase:firebase-auth, not served): signing in with a
// Google credential hands back the account the user picked, read from the credential's ID token.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseAuth private constructor() {
    var currentUser: FirebaseUser? = null
        private set

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        return try {
            val user = FirebaseUser.fromIdToken(credential.idToken!!)
            currentUser = user
            Tasks.forResult(AuthResult())
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

// Stands in for Firebase Auth's GoogleAuthProvider (firebase-auth is not served).
package com.google.firebase.auth

object GoogleAuthProvider {
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential = AuthCredential(idToken)
}

// Stands in for Firebase Auth's FirebaseUser (firebase-auth is not served).
package com.google.firebase.auth

import android.net.Uri
import android.util.Base64
import org.json.JSONObject

class FirebaseUser(val displayName: String?, val email: String?, val photoUrl: Uri?) {
    companion object {
        /** Reads the Google account from the claims of a Google ID token (a JWT: header.claims.signature). */
        fun fromIdToken(idToken: String): FirebaseUser {
            val claims = JSONObject(String(Base64.decode(idToken.split(".")[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)))
            return FirebaseUser(
                claims.optString("name").ifEmpty { null },
                claims.optString("email").ifEmpty { null },
                claims.optString("picture").ifEmpty { null }?.let { Uri.parse(it) }
            )
        }
    }
}

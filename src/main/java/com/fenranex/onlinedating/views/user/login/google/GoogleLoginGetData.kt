/*
 * Runs the Google account picker and exchanges the resulting id token with Firebase Auth to build
 * a GoogleLoginResult. login() asks for an id token for the web client id, plus email and profile,
 * and launches the picker under requestCode. onActivityResult must be forwarded from the activity.
 * A matching result becomes a Firebase credential, and deliverResult reports either the Firebase
 * user's details or an error to the registered callback.
 */
package com.fenranex.onlinedating.views.user.login.google

import android.content.Intent

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.BaseActivity

class GoogleLoginGetData(private val context: BaseActivity, private val requestCode: Int) {

    private var successCallback: GoogleLoginGetDataSuccessCallback? = null

    private val authLazy = lazy { FirebaseAuth.getInstance() }
    private val logTag = "GoogleLogin"

    private fun signInWithFirebase(id: String?, idToken: String?) {
        // Only the id token forms the credential; the access token argument is null.
        val authCredential = GoogleAuthProvider.getCredential(idToken, null)

        getFirebaseAuth()
                .signInWithCredential(authCredential)
                .addOnCompleteListener(context) { task ->
                    if (task.isSuccessful) {
                        deliverResult(getFirebaseAuth().currentUser, id, idToken)
                    } else {
                        // On failure the task's exception is dropped. The caller instead receives
                        // the "User fetched is null" error from deliverResult.
                        deliverResult(null, null, null)
                    }
                }
    }


    private fun getFirebaseAuth(): FirebaseAuth {
        return authLazy.value
    }


    private fun deliverResult(firebaseUser: FirebaseUser?, id: String?, idToken: String?) {
        if (firebaseUser == null) {
            successCallback?.onError(Exception("User fetched is null"))
            return
        }
        // "s96" size markers in the photo URL become "s800" to request a larger picture. A null
        // photo URL stays null.
        successCallback?.onSuccess(GoogleLoginResult(id, idToken, firebaseUser.displayName, firebaseUser.photoUrl?.toString()
                ?.replace("s96", "s800")
                ?.replace("s96-c", "s800"), firebaseUser.email))
    }

    fun login() {

        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(context.getString(R.string.default_web_client_id))
                .requestEmail()
                .requestProfile()
                .build()

        val mGoogleSignInClient = GoogleSignIn.getClient(context, gso);
        val signInIntent = mGoogleSignInClient.signInIntent;
        context.startActivityForResult(signInIntent, requestCode)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with other request codes are ignored, so the activity can forward all of its
        // results here.
        if (requestCode == this.requestCode) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when the picker is cancelled or fails, and only
                // that exception is reported as an error.
                val account = task.getResult(ApiException::class.java)
                signInWithFirebase(account.id, account.idToken)
            } catch (e: ApiException) {
                successCallback?.onError(e)
            }
        }
    }

    fun setSuccessCallback(callback: GoogleLoginGetDataSuccessCallback) {
        successCallback = callback
    }
}

/*
 * Turns a Google sign-in into a logged-in app user. login() shows a progress dialog, registers a
 * callback on a lazily created GoogleLoginGetData and starts its account picker. The hosting
 * activity must forward onActivityResult so that the picker's result reaches that helper. The
 * Google id and id token then go to AuthController.loginWithGoogle, and the returned session is
 * stored before the user profile is fetched. Every outcome ends in onMeLoaded or onLoginError,
 * which close the dialog and report to the LoginSuccessCallback; if none was set, nothing is
 * reported.
 */
package com.fenranex.onlinedating.views.user.login.google

import android.app.ProgressDialog
import android.content.Intent

import com.fenranex.dating.backend.controller.LoginWithGoogleData
import com.fenranex.dating.backend.models.Me
import com.fenranex.dating.backend.models.Session
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.MyDataManager
import com.fenranex.onlinedating.base.cloud.AuthController
import com.fenranex.onlinedating.libs.ProfileStringHelper
import com.fenranex.onlinedating.models.sharepreferences.UserSharePreferences
import com.fenranex.onlinedating.views.user.login.helper.LoginHelper
import com.fenranex.onlinedating.views.user.login.helper.LoginSuccessCallback

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GoogleLogin(private val activity: BaseActivity, private val requestCode: Int) {

    private var successCallback: LoginSuccessCallback? = null
    private val provider = "google"

    /**
     * The helper is built on first use and then reused, so the callback registered in login() is
     * the one that onActivityResult later reaches.
     */
    private val googleDataLazy = lazy { GoogleLoginGetData(activity, requestCode) }

    /**
     * The dialog is built with the activity at construction. Because it is not cancelable, the
     * user cannot dismiss it while the requests are still running.
     */
    private val progressDialog = ProgressDialog(activity).apply {
        setCancelable(false)
        setMessage(activity.getString(R.string.loading))
        isIndeterminate = true
    }

    // Stores the new session, then loads the current user from the backend
    fun onSessionLoaded(session: Session) {
        UserSharePreferences.currentUser.session = session
        activity.backendManager.backend(true)

        activity.execute {
            // The profile is observed on the main thread so that onMeLoaded can touch the dialog
            // and UI.
            MyDataManager.me(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ me ->
                    onMeLoaded(me)
                }, { e ->
                    onLoginError(e)
                })
        }
    }

    private fun performGoogleLogin(
            googleAuthData: LoginWithGoogleData,
            authData: Map<*, *>, email: String?,
            name: String?, firstName: String?, lastName: String?, gender: String?, ageRangeMin: Int, picture: String?
    ) {
        // The backend call runs on an io thread and delivers its result on the main thread. Of the
        // parameters, only googleAuthData is sent.
        activity.execute {
            AuthController.loginWithGoogle(googleAuthData).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ session ->
                    onSessionLoaded(session)
                }, { error ->
                    onLoginError(error)
                })
        }
    }


    /**
     * The dialog is dismissed only while it is showing and the activity is not finishing. Any
     * exception is swallowed so that a vanished window cannot break the success or error path.
     */
    private fun dismissProgress() {
        if (!activity.isFinishing
                && progressDialog != null
                && progressDialog.isShowing) {
            try {
                progressDialog.dismiss()
            } catch (e: Exception) {
            }
        }
    }

    private val googleLoginData: GoogleLoginGetData
        get() = googleDataLazy.value

    /**
     * Both failures from Google or Firebase and failures from the backend calls end here.
     */
    fun onLoginError(e: Throwable) {
        dismissProgress()
        successCallback?.onError(e)
    }

    fun onMeLoaded(me: Me) {
        dismissProgress()
        // The profile gender goes through two conversions. A null string from the first becomes ""
        // before the mapping.
        val genderString = me.profileSettings.gender
        val genderStringResult = ProfileStringHelper.profileSettingsGenderToString(genderString)

        val gender = LoginHelper.genderStringToGender(genderStringResult ?: "")
        // newProfile is passed through so that the caller can choose the next screen.
        successCallback?.onSuccess(me.info.newProfile, gender)
    }

    fun login() {
        progressDialog.show()

        // Each login() replaces the helper's callback, and it is registered before the picker
        // starts.
        googleLoginData.setSuccessCallback(object : GoogleLoginGetDataSuccessCallback {
            override fun onError(e: Throwable) {
                onLoginError(e)
            }

            override fun onSuccess(result: GoogleLoginResult) {
                val authData = HashMap<String, String>()

                // A missing id or token is sent to the backend as "".
                val id = result.id ?: ""
                val idToken = result.idToken ?: ""

                result.id?.let {
                    authData["id"] = it
                }

                result.idToken?.let {
                    authData["id_token"] = it
                }

                val data = LoginWithGoogleData(id, idToken)
                // displayName fills both name and firstName. lastName and gender are null, and
                // ageRangeMin is fixed at 18.
                performGoogleLogin(data, authData, result.email, result.displayName, result.displayName, null, null, 18, result.photoUrl)
            }
        })

        googleLoginData.login()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        googleLoginData.onActivityResult(requestCode, resultCode, data)
    }

    fun setSuccessCallback(callback: LoginSuccessCallback) {
        successCallback = callback
    }
}

/*
 * Signs a user in with Facebook and then into Parse, creating the app's user record from the
 * Facebook profile. Control runs from login to the LoginManager callback, then handleLoginResult,
 * a Graph "/me" request parsed by parseProfileResponse, loginWithParse, the createUserByData cloud
 * function and finally handleParseResult. The outcome reaches the host through successCallback.
 * The host must call setSuccessCallback before login and forward its onActivityResult here,
 * because callbackManager only fires the Facebook callbacks once it receives the activity result.
 * The progress dialog shown by login is shared state that the cancel, error and final-result paths
 * dismiss.
 */
package com.fenranex.onlinedating.views.user.login.facebook

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import bolts.Continuation
import bolts.Task
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.HttpMethod
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.backend.fragment.SessionFragment
import com.fenranex.dating.backend.models.Session
import com.parse.FunctionCallback
import com.parse.ParseException
import com.parse.ParseUser
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.Analytics
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.interfaces.SuccessCallback
import com.fenranex.onlinedating.libs.ParseCloudFunction
import com.fenranex.onlinedating.models.User
import com.fenranex.onlinedating.models.sharepreferences.UserSharePreferences
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.SimpleTimeZone
import org.joda.time.DateTime
import org.json.JSONException
import org.json.JSONObject

class FacebookLoginVanilla(private val activity: BaseActivity) {
    private val loginProvider = "facebook"
    /**
     * Created once per instance, and each call to login registers a new callback with it on the
     * LoginManager singleton.
     */
    private var callbackManager: CallbackManager = CallbackManager.Factory.create()
    private var successCallback: SuccessCallback? = null

    /**
     * Once init sets the GMT zone, this pattern produces UTC timestamps with milliseconds and a
     * literal Z suffix. Without that zone it would print local time while still ending in Z.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
    private val idKey = "id"
    private val accessTokenKey = "access_token"
    private val expirationDateKey = "expiration_date"
    private val lastRefreshDateKey = "last_refresh_date"
    private val permissionsKey = "permissions"

    /**
     * Built eagerly in the constructor, so the instance needs a live activity. The user cannot
     * cancel the dialog, so only the paths that call dismissProgress close it.
     */
    private val progressDialog : ProgressDialog? = ProgressDialog(activity).apply {
        setCancelable(false)
        setMessage(activity.getString(R.string.loading))
        isIndeterminate = true
    }

    init {
        dateFormat.timeZone = SimpleTimeZone(0, "GMT")
    }

    private fun loginWithParse(authData: Map<String, String>, email: String?, name: String?, firstName: String?, lastName: String?, gender: String?, ageRangeMin: Int, pictureUrl: String?) {
        // Signs in to Parse with the Facebook auth data under the "facebook" provider. The
        // continuation runs once the task settles.
        ParseUser.logInWithInBackground(loginProvider, authData)
                .continueWith(Continuation { task: Task<ParseUser> ->
                    if (task.isCancelled) {
                        // Cancelled and faulted tasks are reported as ParseException code 0
                        // carrying the message, and the profile is not sent to the cloud function.
                        notifyResult(ParseException(0, "Task canceled"))
                    } else if (task.isFaulted) {
                        notifyResult(ParseException(0, task.error.message))
                    } else {
                        val user = task.result
                        // The User returned by the cloud function is ignored; only its error
                        // decides the outcome. The user from the login task is passed on so it can
                        // be deleted on failure.
                        ParseCloudFunction.createUserByData(email, name, firstName,
                            lastName, gender, ageRangeMin, pictureUrl, FunctionCallback<User> { _, e ->
                            handleParseResult(user, e)
                        })
                    }
                    // The continuation's return value is unused, and null satisfies its type.
                    null
                })

    }

    /**
     * Success is tracked as a Facebook sign-up and reported with a null error. Any failure is
     * rewrapped as code 0 with the original message.
     */
    private fun handleParseResult(user: ParseUser, e: ParseException?) {
        if (e == null) {
            Analytics.getInstance().trackFacebookSignUp(true)
            // The Parse session is also the session on the app's backend (one member on both servers; Parse sessions last a year)
            UserSharePreferences.currentUser.session = Session(SessionFragment(user.objectId, user.sessionToken, DateTime.now().plusYears(1)))
            notifyResult(null)
        } else {
            // the Parse user created by the login is removed again
            if (e.code == 203) {
                user.deleteInBackground()
                ParseUser.logOutInBackground()
            }

            notifyResult(ParseException(0, e.message))
        }
    }

    private fun dismissProgress() {
        // Skips when the activity is finishing or the dialog is already hidden. Dismiss can still
        // throw, so any exception is swallowed.
        if (!activity.isFinishing && progressDialog != null && progressDialog.isShowing) {
            try {
                progressDialog.dismiss()
            } catch (e: Exception) {
                // nothing
            }
        }
    }

    private fun requestProfile(callback: ProfileCallback) {
        val parameters = Bundle()
        // picture.width(800).height(800) asks for a picture URL at that size, and age_range comes
        // back as an object that may hold min and/or max.
        parameters.putString("fields",
                "email,name,first_name,last_name,gender,picture.width(800).height(800),age_range")

        // Uses the current access token, which the Facebook login sets before onSuccess starts
        // this request.
        val request = GraphRequest(AccessToken.getCurrentAccessToken(), "/me",
                parameters, HttpMethod.GET,
                GraphRequest.Callback { response -> parseProfileResponse(callback, response) })

        request.executeAsync()
    }

    private fun parseProfileResponse(callback: ProfileCallback, response: GraphResponse) {
        try {
            val json = response.jsonObject

            // A missing JSON body is passed on as ParseException code 0, with every field null and
            // ageRangeMin set to -1.
            if (json == null) {
                callback.done(null, null, null, null,
                        null, -1, null,
                        ParseException(0, "Graph request is null"))
                return
            }

            var email: String? = null
            var firstName: String? = null
            var lastName: String? = null
            var name: String? = null
            var gender: String? = null
            var ageRange: JSONObject? = null
            var pictureUrl: String? = null
            var picture: JSONObject? = null
            var pictureData: JSONObject? = null

            // Every field is optional, and a missing key leaves its variable null.
            if (json.has("email")) email = json.getString("email")
            if (json.has("first_name")) firstName = json.getString("first_name")
            if (json.has("last_name")) lastName = json.getString("last_name")
            if (json.has("name")) name = json.getString("name")
            if (json.has("gender")) gender = json.getString("gender")
            if (json.has("age_range")) ageRange = json.getJSONObject("age_range")
            if (json.has("picture")) picture = json.getJSONObject("picture")

            // For example, {"min":21,"max":24} yields 21, while {"max":17} or no age_range at all
            // yields -1.
            val ageRangeMin = if (ageRange != null && ageRange.has("min")) {
                ageRange.getInt("min")
            } else {
                -1
            }

            // The URL sits at picture.data.url, and a missing level at any depth leaves pictureUrl
            // null.
            if (picture != null && picture.has("data")) {
                pictureData = picture.getJSONObject("data")
            }

            if (pictureData != null && pictureData.has("url")) {
                pictureUrl = pictureData.getString("url")
            }

            callback.done(email, name, firstName,
                lastName, gender, ageRangeMin, pictureUrl, null)
        } catch (e: JSONException) {
            // On a malformed field the exception is only printed, and callback.done is not called.
            e.printStackTrace()
        }
    }

    /**
     * The profile is fetched before the Parse login so that its fields can be passed to the cloud
     * function afterwards.
     */
    private fun handleLoginResult(loginResult: LoginResult) {
        requestProfile(object : ProfileCallback {
            override fun done(email: String?, name: String?, firstName: String?,
                              lastName: String?, gender: String?, ageRangeMin: Int,
                              pictureUrl: String?, parseException: ParseException?) {
                if (parseException != null) {
                    notifyResult(parseException)
                    return
                }

                val authData = HashMap<String, String>()
                // These keys form the authData map that Parse links to the Facebook identity, and
                // both dates go through dateFormat.
                authData[idKey] = loginResult.accessToken.userId
                authData[accessTokenKey] = loginResult.accessToken.token
                authData[expirationDateKey] = dateFormat.format(loginResult.accessToken.expires)
                authData[lastRefreshDateKey] = dateFormat.format(loginResult.accessToken.lastRefresh)

                // Permissions are joined with commas in the set's iteration order; for example,
                // public_profile and email become "public_profile,email".
                val permissions = TextUtils.join(",", loginResult.accessToken.permissions)
                authData[permissionsKey] = permissions

                loginWithParse(authData, email, name, firstName, lastName, gender, ageRangeMin, pictureUrl)
            }
        })
    }

    /**
     * Used for the final outcome, so the dialog closes before the caller is told; a null argument
     * means success.
     */
    private fun notifyResult(e: ParseException?) {
        dismissProgress()
        successCallback?.success(e)
    }

    fun login() {
        // Shown before registering so that it covers the whole flow. onCancel and onError only
        // close it and never call successCallback.
        progressDialog?.show()

        LoginManager.getInstance().registerCallback(callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    handleLoginResult(loginResult)
                }

                override fun onCancel() {
                    dismissProgress()
                }

                override fun onError(exception: FacebookException) {
                    dismissProgress()
                }
            })

        // Requests the two read permissions that the Graph profile fields need.
        LoginManager.getInstance().logInWithReadPermissions(activity, listOf("public_profile", "email"))
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The host activity's onActivityResult must forward here; without it none of the
        // FacebookCallback methods run.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    fun setSuccessCallback(callback: SuccessCallback) {
        successCallback = callback
    }

    // Interface
    private interface ProfileCallback {
        /**
         * Receives one of two outcomes: either the profile fields with a null exception, or all
         * fields null, ageRangeMin -1 and an exception.
         */
        fun done(email: String?, name: String?, firstName: String?, lastName: String?,
                 gender: String?, ageRangeMin: Int, pictureUrl: String?, parseException: ParseException?)
    }
}

/*
 * Offers three ways to sign in. The email button opens EmailLoginActivity, while the Google and
 * Facebook buttons each build a helper, give it a callback and start its login. The helpers are
 * kept in fields so onActivityResult can pass every result on to them. A successful sign-in saves
 * the installation and then moves to main, and a failure shows a snackbar. The companion opens
 * this screen with a from tag for analytics, which defaults to Main, and it can also carry the id
 * of the profile that asked for login.
 */
package com.fenranex.onlinedating.views.user.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.parse.ParseException
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.Analytics
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.InstallationManager
import com.fenranex.onlinedating.databinding.ActivityLoginBinding
import com.fenranex.onlinedating.interfaces.SuccessCallback
import com.fenranex.onlinedating.libs.DialogHelper
import com.fenranex.onlinedating.libs.SnackbarHelper
import com.fenranex.onlinedating.models.UserInfo
import com.fenranex.onlinedating.views.user.login.email.EmailLoginActivity
import com.fenranex.onlinedating.views.user.login.facebook.FacebookLoginVanilla
import com.fenranex.onlinedating.views.user.login.google.GoogleLogin
import com.fenranex.onlinedating.views.user.login.helper.LoginSuccessCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The login entry: email sign-in and sign-up (EmailLoginActivity), or Google or Facebook, whose
 * helpers get this screen's activity results. A signed-in user goes to main with the task cleared.
 * Where the screen was opened from is tracked.
 */
class LoginActivity : BaseActivity() {
    private lateinit var binding: ActivityLoginBinding
    /**
     * Null until its button is pressed; each press replaces the helper with a new one.
     */
    private var googleLogin: GoogleLogin? = null
    private var facebookLogin: FacebookLoginVanilla? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Tracks the from tag set by the companion's open methods. A launch without that extra
        // counts as Main.
        Analytics.getInstance().trackEvent("Login", intent.getStringExtra(EXTRA_FROM) ?: FROM_MAIN)

        binding.emailButton.setOnClickListener { open(EmailLoginActivity::class.java) }
        binding.googleButton.setOnClickListener { loginWithGoogle() }
        binding.facebookButton.setOnClickListener { loginWithFacebook() }
    }

    private fun loginWithGoogle() {
        googleLogin = GoogleLogin(this, GOOGLE_REQUEST_CODE).apply {
            setSuccessCallback(object : LoginSuccessCallback {
                // Both arguments are ignored here: any successful Google sign-in goes straight to
                // main.
                override fun onSuccess(newProfile: Boolean, isMale: Boolean?) {
                    goToMain()
                }

                override fun onError(e: Throwable) {
                    showError()
                }
            })
            login()
        }
    }

    private fun loginWithFacebook() {
        facebookLogin = FacebookLoginVanilla(this).apply {
            setSuccessCallback(object : SuccessCallback {
                override fun success(e: ParseException?) {
                    // A null exception means the Facebook sign-in succeeded.
                    if (e == null) goToMain() else showError()
                }
            })
            login()
        }
    }

    /** The installation is saved for the new user first; main opens whether that works or not. */
    private fun goToMain() {
        // Both outcomes call the same method, so a failed installation save never keeps the user
        // from entering main.
        addDisposable(InstallationManager.saveAfterLogin()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ clearAllAnGoToMain() }, { clearAllAnGoToMain() }))
    }

    private fun showError() {
        SnackbarHelper.createSimpleSnackbar(binding.root, getString(R.string.an_error_has_occurred), true)
    }

    /**
     * Every result goes to both helpers, and each helper must filter by its own request code
     * (Google's is 9001). A helper that was never created is skipped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        googleLogin?.onActivityResult(requestCode, resultCode, data)
        facebookLogin?.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * The request code given to GoogleLogin, which it sees again in onActivityResult.
         */
        private const val GOOGLE_REQUEST_CODE = 9001
        private const val EXTRA_FROM = "from"
        private const val EXTRA_USER_INFO_ID = "userInfoId"
        private const val FROM_MAIN = "Main"

        /**
         * Each of these entry points differs only in the from tag that onCreate reports to
         * analytics.
         */
        fun open(context: Context?) = open(context, FROM_MAIN)

        fun openFromDiscoverySettingsButton(context: Context?) = open(context, "DiscoverySettingsButton")

        fun openFromHomeToolbarNotificationsIcon(context: Context?) = open(context, "HomeToolbarNotificationsIcon")

        fun openFromMyProfile(context: Context?) = open(context, "MyProfile")

        fun openFromTopicCreatorButton(context: Context?) = open(context, "TopicCreatorButton")

        /**
         * Hands the member's objectId to the String overload.
         */
        fun openFromUserProfile(context: Context?, userInfo: UserInfo) = openFromUserProfile(context, userInfo.objectId)

        /** The member whose profile asked for login goes along with the intent. */
        fun openFromUserProfile(context: Context?, userInfoId: String) =
            open(context, "UserProfile") { putExtra(EXTRA_USER_INFO_ID, userInfoId) }

        /** Tells the user that this needs an account first; accepting runs login. */
        fun loginFirst(activity: Activity?, login: () -> Unit) {
            // With a null activity, no dialog is shown and login never runs.
            activity ?: return
            DialogHelper.showYesNoDialog(activity, activity.getString(R.string.login),
                activity.getString(R.string.to_access_this_section_you_have_to_login_in_first),
                object : DialogHelper.OnSimpleClickListener {
                    override fun onYesClick() = login()
                    // Declining just closes the choice without doing anything.
                    override fun onNoClick() {}
                })
        }

        /**
         * A null context starts nothing. extras runs on the intent after the from tag has been
         * put, so it can add more extras; by default it adds none.
         */
        private fun open(context: Context?, from: String, extras: Intent.() -> Unit = {}) {
            context ?: return
            context.startActivity(Intent(context, LoginActivity::class.java).putExtra(EXTRA_FROM, from).apply(extras))
        }
    }
}

/*
 * Runs the email sign-in page: it validates the form, shows a blocking progress dialog and asks
 * AuthController for a Session. On success, the session is stored, then the current user and the
 * installation save are requested together. Once both finish, a login event is tracked and the app
 * clears the back stack and goes to the main screen. The email and password fields are filled by
 * validateForm and read right after it by onSignInClicked, so validation must run before the
 * sign-in call. A failed sign-in shows a snackbar and leaves the user on the form.
 */
package com.fenranex.onlinedating.views.user.login.email.fragments

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.backend.type.ProfileSettingsGender
import com.fenranex.dating.backend.controller.SignInWithEmailAndPasswordData
import com.fenranex.dating.backend.models.Me
import com.fenranex.dating.backend.models.Session
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.Analytics
import com.fenranex.onlinedating.base.BaseFragment
import com.fenranex.onlinedating.base.InstallationManager
import com.fenranex.onlinedating.base.MyDataManager
import com.fenranex.onlinedating.base.cloud.AuthController
import com.fenranex.onlinedating.databinding.FragmentEmailLoginSignInBinding
import com.fenranex.onlinedating.libs.SnackbarHelper
import com.fenranex.onlinedating.libs.StringHelper
import com.fenranex.onlinedating.models.sharepreferences.UserSharePreferences
import com.fenranex.onlinedating.views.user.login.helper.LoginHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

class EmailLoginFragment : BaseFragment() {

    private lateinit var binding: FragmentEmailLoginSignInBinding
    private var progressDialog: ProgressDialog? = null
    /**
     * Looked up in the host activity, not in this fragment's view, and used as the anchor for
     * every snackbar here.
     */
    private var coordinatorLayout: CoordinatorLayout? = null
    /**
     * Trimmed text from the form. It is only guaranteed non-empty after validateForm returns true.
     */
    private var email: String? = null
    private var password: String? = null

    companion object {
        fun newInstance(): BaseFragment {
            return EmailLoginFragment()
        }

        const val TAG = "EmailLoginFragment"
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEmailLoginSignInBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialisation.
        coordinatorLayout = baseActivity.findViewById(R.id.coordinatorLayout)
        initProgressDialog()

        // Clicks.
        binding.signInButton.setOnClickListener { onSignInClicked(it) }
    }


    private fun onSessionReceived(session: Session) {
        // The session is stored before the follow-up requests below are built.
        UserSharePreferences.currentUser.session = session

        execute {
            // zipWith waits for both requests and emits only the Me value, dropping the Void from
            // the installation save. If either request fails, the error branch runs.
            MyDataManager.me(true)
                .zipWith(InstallationManager.saveAfterLogin(), BiFunction { me: Me, _: Void? -> me })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { me ->
                        val gender = when (me.profileSettings.gender) {
                            // Any gender other than Male or Female maps to an empty string before
                            // being passed to LoginHelper.
                            ProfileSettingsGender.Male -> "male"
                            ProfileSettingsGender.Female -> "female"
                            else -> ""
                        }
                        Analytics.getInstance().trackEmailLogin(LoginHelper.genderStringToGender(gender))
                        dismissProgressDialog(progressDialog)
                        baseActivity.clearAllAnGoToMain()
                    },
                    {
                        // A failure in either request still sends the user to main, as the other
                        // logins do; the dialog is closed first. The analytics event happens only
                        // on the success branch.
                        dismissProgressDialog(progressDialog)
                        baseActivity.clearAllAnGoToMain()
                    }
                )
        }


    }

    /**
     * Initialize the progress dialog when clicking on sign in.
     */
    private fun initProgressDialog() {
        progressDialog = ProgressDialog(activity).apply {
            // Can't be canceled by the user.
            setCancelable(false)
        }
        progressDialog?.let {
            it.setMessage(activity?.getString(R.string.loading))
            it.isIndeterminate = true
        }
    }


    /**
     * SignIn button OnClick.
     */
    private fun onSignInClicked(view: View) {
        // On peut tenter de se logger.
        if (!validateForm()) {
            return
        }
        progressDialog?.show()
        // These non-null assertions rely on validateForm having just returned true, which proves
        // both values are non-empty.
        signInWithEmail(email!!, password!!)
    }

    private fun onSignInFailed() {
        dismissProgressDialog(progressDialog)
        // The throwable is ignored, so every sign-in error, whatever its cause, shows the
        // wrong-credentials message.
        SnackbarHelper.createSimpleSnackbar(coordinatorLayout, getString(R.string.wrong_credentials), true)

    }

    /**
     * API call
     * Login step 1.
     * Login with email and password.
     * @param email the email entered by the user.
     * @param password the password entered by the user.
     */
    private fun signInWithEmail(email: String, password: String) {
        execute {
            AuthController.signInWithEmailAndPassword(SignInWithEmailAndPasswordData(email, password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { session ->
                        onSessionReceived(session)
                    },
                    {
                        onSignInFailed()
                    }
                )
        }
    }

    /**
     * We make sure that fields are not empty and that the email is valid, otherwise we show a snackbar.
     */
    private fun validateForm(): Boolean {
        // Both fields are trimmed, so a password entered as " abc " is sent as "abc", and a
        // password of only spaces counts as empty.
        email = binding.emailEditText.text.toString().trim()
        password = binding.passwordEditText.text.toString().trim()
        // Checks run in order: empty email, then email format, then empty password. Only the first
        // failure shows a snackbar. For example, an empty email with an empty password shows only
        // the email prompt.
        if (email.isNullOrEmpty()) {
            SnackbarHelper.createSimpleSnackbar(coordinatorLayout, getString(R.string.enter_your_email), true)
            return false
        } else if (!StringHelper.checkEmail(email)) {
            SnackbarHelper.createSimpleSnackbar(coordinatorLayout, getString(R.string.invalid_email), true)
            return false
        } else if (password.isNullOrEmpty()) {
            SnackbarHelper.createSimpleSnackbar(coordinatorLayout, getString(R.string.enter_your_password), true)
            return false
        }
        return true
    }
}

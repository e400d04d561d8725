/*
 * Collects a sign-up form (photo, first and last name, email, password, birthday, gender) and
 * validates it. If the form passes, it shows a privacy policy dialog, and acceptance starts the
 * sign-up through AuthController. On success, the returned session is stored and a chain of steps
 * runs: compress and upload the photo, set it as the profile photo, save the installation, then
 * open the main screen. The form fields and the progress dialog are shared state between the
 * listeners, the nested callback classes and the upload steps. onViewCreated must run first,
 * because it creates the progress dialog, the media picker and every listener.
 */
package com.fenranex.onlinedating.views.user.login.email.fragments

import android.app.ProgressDialog
import android.graphics.Color
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.DatePicker
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.backend.type.ProfileSettingsGender
import com.bumptech.glide.Glide
import com.fenranex.dating.backend.controller.SignUpWithEmailAndPasswordData
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlExceptionErrorType
import com.fenranex.dating.backend.lib.graphql.upload.UploadProgressListener
import com.fenranex.dating.backend.models.Photo
import com.fenranex.dating.backend.models.Session
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.BaseFragment
import com.fenranex.onlinedating.base.InstallationManager
import com.fenranex.onlinedating.base.cloud.AuthController
import com.fenranex.onlinedating.base.cloud.PhotoController
import com.fenranex.onlinedating.databinding.FragmentEmailLoginSignUpBinding
import com.fenranex.onlinedating.libs.CircleTransform
import com.fenranex.onlinedating.libs.SnackbarHelper
import com.fenranex.onlinedating.libs.ViewHelper
import com.fenranex.onlinedating.libs.dialog.privacypolicy.PrivacyPolicyEasy
import com.fenranex.onlinedating.libs.dialog.standard.OneOptionDialog
import com.fenranex.onlinedating.libs.uploader.PhotoUploaderV3
import com.fenranex.onlinedating.libs.views.SupportDatePickerDialog
import com.fenranex.onlinedating.models.sharepreferences.UserSharePreferences
import com.fenranex.onlinedating.views.mediapicker.MediaPickerBottomSheetDialogFragment
import com.fenranex.onlinedating.views.user.login.email.EmailLoginActivity
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.joda.time.DateTime

/**
 * Sign up fragment class.
 */
class EmailSignUpFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; touching it before then throws because it is lateinit.
     */
    private lateinit var binding: FragmentEmailLoginSignUpBinding
    private var coordinatorLayout: CoordinatorLayout? = null
    /**
     * The text fields are filled by validateForm, while gender and birthday are filled by the
     * listeners; submitSignUp unwraps all of them with !!, so it relies on validateForm having
     * passed.
     */
    private var firstName: String? = null
    private var lastName: String? = null
    private var email: String? = null
    private var password: String? = null
    private var gender: String? = null
    private var birthday: Date? = null
    /**
     * Public so the nested Result class can read it after sign-up; set by the media picker
     * callback, and a null value blocks validation.
     */
    var profilePhotoFile: File? = null
    private var mediaPicker: MediaPickerBottomSheetDialogFragment? = null
    /**
     * One dialog shared by the sign-up and upload stages; its progress runs 0 to 100, with steps
     * such as 10, 15, 98 and 100 written by the classes below.
     */
    var progressDialog: ProgressDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEmailLoginSignUpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewHelper.changeBackgroundColor(
            binding.profilePhotoRelativeLayout,
            Color.parseColor("#EF5350")
        )
        // Looked up in the host activity; every validation snackbar anchors to it.
        coordinatorLayout = baseActivity.findViewById(R.id.coordinatorLayout)
        setUpProgressDialog()
        // Built once each time the view is created, with both the gallery and camera buttons
        // enabled.
        mediaPicker = MediaPickerBottomSheetDialogFragment.Builder()
            .enableGalleryButton(true)
            .enablePhotoCameraButton(true)
            .build()
        binding.createAccountButton.setOnClickListener {
            onCreateAccountClick(it)
        }
        (baseActivity as EmailLoginActivity).onPermissionsResult = { requestCode, permissions, grantResults ->
            mediaPicker?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
        (baseActivity as EmailLoginActivity).onActivityResult = { requestCode, resultCode, data ->
            mediaPicker?.onActivityResult(requestCode, resultCode, data)
        }
        // The lambdas above cast baseActivity to EmailLoginActivity and pass its permission and
        // activity results into mediaPicker, so camera and gallery picks reach this callback.
        mediaPicker?.setMediaPickerCallback(mediaPickerCallback)
        binding.profilePhotoRelativeLayout.setOnClickListener { showMediaPicker(it) }
        binding.birthdayButton.setOnClickListener { showBirthdayPicker(it) }
        // Each listener writes only when its button becomes checked, so checking the other button
        // overwrites gender, and unchecking never clears it.
        binding.maleRadioButton.setOnCheckedChangeListener { it, checked ->
            onMaleChecked(it, checked)
        }
        binding.femaleRadioButton.setOnCheckedChangeListener { it, checked ->
            onFemaleChecked(it, checked)
        }
    }

    /**
     * Show media picker bottom sheet dialog
     */
    private fun showMediaPicker(view: View) {
        mediaPicker?.show(requireFragmentManager(), "")
    }

    /**
     * Show birthday picker dialog.
     */
    private fun showBirthdayPicker(view: View) {
        // Opens with year 1990, month value 1 and day 1 preselected; the picked values go straight
        // to onBirthdaySet.
        val datePickerDialog = SupportDatePickerDialog(
            baseActivity,
            { view, year, month, dayOfMonth -> onBirthdaySet(view, year, month, dayOfMonth) },
            1990,
            1,
            1
        )
        datePickerDialog.show()
    }

    /**
     * Store the selected birthday and show it formatted.
     */
    private fun onBirthdaySet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        // Calendar counts months from zero, and fields other than the date keep the current time
        // of day.
        calendar.set(year, month, dayOfMonth)
        birthday = calendar.time
        // The text uses the device locale, for example "05 Mar 1992" in an English locale.
        val sdf = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        binding.birthdayTextView.text = sdf.format(calendar.time)
    }

    /**
     * Remember the male gender when its radio button gets checked.
     */
    private fun onMaleChecked(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            gender = "male"
        }
    }

    /**
     * Remember the female gender when its radio button gets checked.
     */
    private fun onFemaleChecked(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            gender = "female"
        }
    }

    /**
     * Media picker callback.
     */
    private val mediaPickerCallback = object : MediaPickerBottomSheetDialogFragment.MediaPickerCallback {

        // A gallery pick and a camera shot (onPhotoShot) both store the file and show it; the
        // other callbacks do nothing.
        override fun onSingleImageSelected(file: File?) {
            profilePhotoFile = file
            loadProfilePhoto(file)
        }

        override fun onMultipleImageSelected(files: List<File>?) {}

        override fun onVideoCapture(file: File?) {}

        override fun onMediaPickerDismiss() {}

        override fun onPhotoShot(file: File?) {
            profilePhotoFile = file
            loadProfilePhoto(file)
        }
    }

    /**
     * Load profile photo
     */
    private fun loadProfilePhoto(file: File?) {
        // Any exception thrown during the Glide call skips the line that hides the hint label and
        // is swallowed.
        try {
            activity?.let {
                Glide.with(it)
                    .load(file)
                    .transform(CircleTransform())
                    .into(binding.profilePhotoImageView)
            }
            binding.chooseProfilePhotoTextView.visibility = View.INVISIBLE
        } catch (e: Exception) {
        }
    }

    /**
     * Validate the form and show the privacy policy before creating the account.
     */
    private fun onCreateAccountClick(view: View) {
        // validateForm shows a snackbar for the first failing field; the policy dialog appears
        // only after every check passes.
        if (validateForm()) {
            PrivacyPolicyEasy.show(baseActivity, PrivacyPolicyCallback(this))
        }
    }

    /**
     * Callback of the privacy policy dialog; signs up when accepted.
     */
    class PrivacyPolicyCallback(private val fragment: EmailSignUpFragment) : (Boolean) -> Unit {

        /**
         * The dialog passes true on acceptance; any other answer leaves the form as it is.
         */
        override fun invoke(isSigningUp: Boolean) {
            if (isSigningUp) {
                fragment.submitSignUp()
            }
        }
    }

    /**
     * Submit Sign Up data.
     */
    fun submitSignUp() {
        // The dialog is shown before the request starts and stays until the Error handler or the
        // upload finish callback dismisses it.
        progressDialog?.show()
        // Gender strings other than "male" or "female" fall back to Male; after validation only
        // those two strings can be present.
        execute(
            SignUpAction(
                SignUpWithEmailAndPasswordData(
                    email!!,
                    password!!,
                    firstName!!,
                    lastName!!,
                    DateTime(birthday!!),
                    if (gender == "male") ProfileSettingsGender.Male
                    else if (gender == "female") ProfileSettingsGender.Female
                    else ProfileSettingsGender.Male
                ),
                this
            )
        )
    }

    /**
     * Sign up with the given data and handle the result.
     */
    class SignUpAction(
        private val data: SignUpWithEmailAndPasswordData,
        private val fragment: EmailSignUpFragment
    ) : () -> Disposable {

        override fun invoke(): Disposable {
            // Runs the request on the io scheduler and delivers to Result or Error on the main
            // thread, so both can touch views directly.
            return AuthController.signUpWithEmailAndPassword(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Result(fragment),
                    Error(fragment)
                )
        }

        /**
         * Handle sign up result exception.
         */
        class Error(private val fragment: EmailSignUpFragment) : (Throwable) -> Unit {
            override fun invoke(error: Throwable) {
                // Dismisses the progress dialog before any error dialog. Only the
                // UserAlreadyExists type gets the email-taken message; any other failure, GraphQL
                // or not, gets the generic error.
                fragment.dismissProgressDialog(fragment.progressDialog)
                if (error is GraphqlException) {
                    if (error.containsErrorType(GraphqlExceptionErrorType.UserAlreadyExists)) {
                        fragment.dismissProgressDialog(fragment.progressDialog)
                        OneOptionDialog(
                            fragment.baseActivity,
                            R.string.error,
                            R.string.email_already_taken
                        ).show()
                    } else {
                        fragment.showGenericError()
                    }
                } else {
                    fragment.showGenericError()
                }
            }
        }

        /**
         * Handle sign up result.
         */
        class Result(private val fragment: EmailSignUpFragment) : (Session) -> Unit {
            override fun invoke(result: Session) {
                // Stores the session before the upload starts, and 10 matches the offset that
                // UploadProgressMapper adds to upload percentages.
                UserSharePreferences.currentUser.session = result
                fragment.progressDialog?.progress = 10
                fragment.uploadProfilePhoto(fragment.profilePhotoFile)
            }
        }
    }

    /**
     * Show generic error.
     */
    fun showGenericError() {
        OneOptionDialog(
            baseActivity,
            R.string.error,
            R.string.an_error_has_occurred
        ).show()
    }

    /**
     * Upload profile photo.
     */
    fun uploadProfilePhoto(file: File?): Unit? {
        // Returns null only if starting the upload throws at once. With a null file the let block
        // is skipped, nothing is uploaded and Unit is still returned.
        return try {
            file?.let {
                uploadProfilePhotoThenFinish(
                    it,
                    ProgressForwarder {
                        // Progress may arrive off the main thread, so it is posted to the UI
                        // thread; nothing is posted while no activity is attached.
                        activity?.runOnUiThread {
                            progressDialog?.progress = it
                        }
                    },
                    {
                        // The finish callback is used for both success and failure, so it
                        // dismisses the dialog and leaves for the main screen either way.
                        dismissProgressDialog(progressDialog)
                        baseActivity.clearAllAnGoToMain()
                    }
                )
            }
            Unit
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Forward the progress of upload profile photo.
     */
    class ProgressForwarder(private val callback: (Int) -> Unit)
        : (Int) -> Unit {
        override fun invoke(progress: Int) { callback.invoke(progress) }
    }

    /**
     * Upload the profile photo then finish.
     */
    private fun uploadProfilePhotoThenFinish(
        file: File,
        progress: ((Int) -> Unit)?,
        finish: (() -> Unit)?
    ) {
        backendManager
            .backend(true)
        // The chain compresses on a new thread and continues on the main thread. It then creates
        // the photo (15, then the mapped upload percentage), sets it as the profile photo (98) and
        // saves the installation. Completion reports 100 and calls finish. A failure at any step
        // goes to UploadErrorHandler, which calls finish as well.
        val photoUploader = PhotoUploaderV3(file)
        // Compresses to 800×800 bounds first; createPhoto then uploads the compressed file it receives.
        photoUploader.compress(800, 800)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap(
                PhotoUploadStep(progress, file)::createPhoto
            )
            .flatMap(
                ChangeProfilePhotoStep(progress)::changeProfilePhoto
            )
            .flatMap(
                SaveInstallationStep.instance::saveInstallation
            )
            .subscribe(
                UploadCompleteHandler(progress, finish),
                UploadErrorHandler(finish)
            )
            .apply { addDisposable(this) }
    }

    /**
     * Save installation step after login successfully.
     */
    class SaveInstallationStep {
        /**
         * The flag from changeProfilePhoto is ignored; the step only calls
         * InstallationManager.saveAfterLogin, and whatever that returns feeds the completion
         * handler.
         */
        fun saveInstallation(changed: Boolean) = InstallationManager.saveAfterLogin()

        /**
         * A single stateless instance, shared by every upload, supplies the method reference.
         */
        companion object { val instance = SaveInstallationStep() }
    }

    /**
     * Upload profile photo error handler.
     */
    class UploadErrorHandler(private val finish: (() -> Unit)?) : (Throwable) -> Unit {
        /**
         * The error itself is dropped, so a failed upload still ends on the main screen through
         * finish.
         */
        override fun invoke(error: Throwable) {
            finish?.invoke()
        }
    }

    /**
     * Upload profile photo complete handler.
     */
    class UploadCompleteHandler(
        private val progress: ((Int) -> Unit)?,
        private val finish: (() -> Unit)?
    ) : (Void?) -> Unit {
        override fun invoke(data: Void?) {
            onPhotoUploadComplete(data)
        }

        fun onPhotoUploadComplete(data: Void?) {
            // The dialog reaches 100 just before finish dismisses it and navigates away.
            progress?.invoke(100)
            finish?.invoke()
        }
    }

    /**
     * Change profile photo step.
     */
    class ChangeProfilePhotoStep(private val progress: ((Int) -> Unit)?) {
        fun changeProfilePhoto(photo: Photo): Single<Boolean> {
            // Marks the stage after the upload; mapped upload values peak at 95, so 98 is always
            // above them.
            progress?.invoke(98)
            return PhotoController.changeProfilePhoto(photo.id)
        }
    }

    /**
     * Photo upload step.
     */
    class PhotoUploadStep(private val progress: ((Int) -> Unit)?, private val file: File) {

        fun createPhoto(compressedFile: File): Single<Photo> {
            // This 15 is replaced by the mapped upload values as soon as upload progress arrives.
            progress?.invoke(15)
            return PhotoController.createProfilePhoto(
                compressedFile, UploadProgressMapper(progress)
            )
        }

        /**
         * Map the upload progress and update to progress dialog.
         */
        class UploadProgressMapper(private val progress: ((Int) -> Unit)?)
            : (UploadProgressListener) -> Unit {

            override fun invoke(progressData: UploadProgressListener) {
                mapUploadProgress(progressData)
            }

            /**
             * Map the upload progress and update to progress dialog.
             */
            private fun mapUploadProgress(progressData: UploadProgressListener) {
                val percentage = progressData.percent
                // Scales the upload percent into the 10 to 95 band. For example, 0 gives 10, 50
                // gives 52.5, truncated to 52, and 100 gives 94.9999, truncated to 94.
                val mapped = ((percentage * 0.85f) + 10).toInt()
                progress?.invoke(mapped)
            }
        }
    }

    /**
     * Validate the form data.
     */
    private fun validateForm(): Boolean {
        // All four text fields, the password included, are trimmed before checking. The checks run
        // in a fixed order and stop at the first failure, so a missing photo is reported before an
        // empty name.
        firstName = binding.nameEditText.text.toString().trim()
        lastName = binding.lastNameEditText.text.toString().trim()
        email = binding.emailEditText.text.toString().trim()
        password = binding.passwordEditText.text.toString().trim()
        if (profilePhotoFile == null) {
            SnackbarHelper.createSimpleSnackbar(
                coordinatorLayout,
                getString(R.string.choose_your_profile_photo),
                true
            )
            return false
        }
        if (firstName.isNullOrEmpty()) {
            SnackbarHelper.createSimpleSnackbar(
                coordinatorLayout,
                getString(R.string.enter_your_name),
                true
            )
            return false
        }
        if (lastName.isNullOrEmpty()) {
            SnackbarHelper.createSimpleSnackbar(
                coordinatorLayout,
                getString(R.string.enter_your_last_name),
                true
            )
            return false
        }
        if (email.isNullOrEmpty()) {
            SnackbarHelper.createSimpleSnackbar(
                coordinatorLayout,
                getString(R.string.enter_your_email),
                true
            )
            return false
        }
        // The whole trimmed string must match the Android Patterns.EMAIL_ADDRESS pattern.
        if (!isValidEmail(email)) {
            SnackbarHelper.createSimpleSnackbar(
                coordinatorLayout,
                getString(R.string.invalid_email),
                true
            )
            return false
        }
        if (password.isNullOrEmpty()) {
            SnackbarHelper.createSimpleSnackbar(
                coordinatorLayout,
                getString(R.string.enter_your_password),
                true
            )
            return false
        }
        if (birthday == null) {
            SnackbarHelper.createSimpleSnackbar(
                coordinatorLayout,
                getString(R.string.enter_your_birthday),
                true
            )
            return false
        }
        if (gender.isNullOrEmpty()) {
            SnackbarHelper.createSimpleSnackbar(
                coordinatorLayout,
                getString(R.string.choose_your_gender),
                true
            )
            return false
        }
        return true
    }

    /**
     * Check whether the email format valid.
     */
    private fun isValidEmail(target: String?): Boolean {
        // A null target counts as invalid without consulting the pattern.
        return if (target == null) {
            false
        } else {
            Patterns.EMAIL_ADDRESS.matcher(target).matches()
        }
    }

    /**
     * Set up progress dialog.
     */
    private fun setUpProgressDialog() {
        // The dialog cannot be cancelled, so it stays up until code dismisses it; the horizontal,
        // non-indeterminate style shows the 0 to 100 progress set by the steps.
        progressDialog = ProgressDialog(activity)
        progressDialog?.setCancelable(false)
        progressDialog?.setMessage(getString(R.string.loading))
        progressDialog?.isIndeterminate = false
        progressDialog?.max = 100
        progressDialog?.progress = 0
        progressDialog?.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
    }

    companion object {
        const val TAG = "EmailSignUpFragment"
        /**
         * Returns a fresh fragment typed as BaseFragment; all form state starts empty.
         */
        fun newInstance(): BaseFragment = EmailSignUpFragment()
    }
}

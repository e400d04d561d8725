/*
 * Lets the user choose a profile photo from a bottom-sheet media picker, shows it as a circular
 * preview, and uploads it behind a progress dialog before moving on. The picker callback stores
 * the chosen file in photoFile and shows the preview. The continue button checks that a file
 * exists, then uploadPhoto shows the dialog and performUpload runs an Rx chain: compress, create
 * the photo, make it the profile photo, refresh the user data and keep the fresh Me. On success
 * the stored Me picks the next screen; on failure the hint text comes back and an error dialog is
 * chosen by error type.
 */
package com.fenranex.onlinedating.views.user.uploadprofilephoto

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.internal.StabilityInferred
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.bumptech.glide.Glide
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlExceptionErrorType
import com.fenranex.dating.backend.models.Me
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.MyDataManager
import com.fenranex.onlinedating.base.cloud.PhotoController
import com.fenranex.onlinedating.base.generic.packittems.PackTwoItems
import com.fenranex.onlinedating.databinding.ActivityUploadProfilePhotoBinding
import com.fenranex.onlinedating.libs.CircleTransform
import com.fenranex.onlinedating.libs.SnackbarHelper
import com.fenranex.onlinedating.libs.ViewHelper
import com.fenranex.onlinedating.libs.dialog.standard.OneOptionDialog
import com.fenranex.onlinedating.libs.uploader.PhotoUploaderV3
import com.fenranex.onlinedating.views.mediapicker.MediaPickerBottomSheetDialogFragment
import com.fenranex.onlinedating.views.user.completeprofile.CompleteProfileActivity
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

@StabilityInferred(parameters = 0)
class UploadProfilePhotoActivity : BaseActivity() {
    private lateinit var binding:ActivityUploadProfilePhotoBinding
    /**
     * Set only by the picker callbacks and null until a photo is chosen; validatePhotoChosen
     * blocks the upload while it is null.
     */
    private var photoFile: File? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * Filled inside the upload chain from freshly loaded data and read by the done callback to
     * pick the next screen; while null the flow goes to main.
     */
    private var me: Me? = null

    /**
     * Looked up on first access, which happens only after setContentView, and used as the snackbar
     * anchor.
     */
    private val coordinatorLayoutLazy: CoordinatorLayout by lazy {
        activity.findViewById<CoordinatorLayout>(R.id.coordinatorLayout)
    }
    private val coordinatorLayout: CoordinatorLayout
        get() = coordinatorLayoutLazy

    /**
     * Built once with gallery and camera buttons; the same instance is shown on every tap and
     * receives the forwarded activity and permission results.
     */
    private val mediaPickerLazy: MediaPickerBottomSheetDialogFragment by lazy {
        MediaPickerBottomSheetDialogFragment.Builder()
            .enableGalleryButton(true)
            .enablePhotoCameraButton(true)
            .build()
    }
    private val mediaPickerFragment: MediaPickerBottomSheetDialogFragment
        get() = mediaPickerLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before the layout is inflated, so the inflated views can
        // use vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        super.onCreate(savedInstanceState)

        binding =ActivityUploadProfilePhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewHelper.changeBackgroundColor(
            binding.content.profilePhotoRelativeLayout,
            Color.parseColor("#EF5350")
        )
        setupProgressDialog()
        // Registered before the picker can be shown, so every pick is delivered to
        // mediaPickerCallback.
        mediaPickerFragment.setMediaPickerCallback(mediaPickerCallback)

        binding.content.profilePhotoRelativeLayout.setOnClickListener { openMediaPicker() }
        binding.continueButton.setOnClickListener { onContinueClicked() }
    }

    private fun setupProgressDialog() {
        // Not cancelable, so the user cannot dismiss it while the upload runs; the horizontal
        // 0..100 bar is driven by the onProgress values from performUpload.
        progressDialog = ProgressDialog(activity).apply { setCancelable(false) }
        progressDialog?.setMessage(getString(R.string.loading))
        progressDialog?.isIndeterminate = false
        progressDialog?.max = 100
        progressDialog?.progress = 0
        progressDialog?.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
    }

    /**
     * super is not called, so back never leaves this screen; it only shows a reminder toast.
     */
    override fun onBackPressed() {
        Toast.makeText(this, R.string.upload_photo_to_your_profile, Toast.LENGTH_LONG).show()
    }

    private fun openMediaPicker() {
        mediaPickerFragment.show(supportFragmentManager, null)
    }

    private val mediaPickerCallback: MediaPickerBottomSheetDialogFragment.MediaPickerCallback =
        object : MediaPickerBottomSheetDialogFragment.MediaPickerCallback {
            override fun onPhotoShot(photoFile: File?) {
                this@UploadProfilePhotoActivity.photoFile = photoFile
                showProfilePhotoPreview(photoFile)
            }

            // Only a camera shot or a single selected image sets the photo; multiple images, video
            // and dismissal are ignored.
            override fun onMultipleImageSelected(photoFiles: List<File>?) {}
            override fun onMediaPickerDismiss() {}
            override fun onSingleImageSelected(photoFile: File?) {
                this@UploadProfilePhotoActivity.photoFile = photoFile
                showProfilePhotoPreview(photoFile)
            }

            override fun onVideoCapture(filePath: File?) {}
        }

    private fun onContinueClicked() {
        if (validatePhotoChosen()) {
            uploadPhoto(photoFile)
        }
    }

    /**
     * INVISIBLE keeps the hint's layout space. Any exception is swallowed, so a failed preview
     * still leaves photoFile set and the upload allowed.
     */
    private fun showProfilePhotoPreview(photoFile: File?) {
        try {
            Glide.with(this)
                .load(photoFile)
                .transform(CircleTransform())
                .into(binding.content.profilePhotoImageView)
            binding.content.chooseProfilePhotoTextView.visibility = View.INVISIBLE
        } catch (ignored: Exception) {
        }
    }


    private fun uploadPhoto(photoFile: File?) {
        try {
            // Does nothing when the file is null; onContinueClicked already blocks that case.
            if (photoFile != null) {
                progressDialog?.show()
                // Progress is posted with runOnUiThread so the dialog is updated on the main
                // thread whatever thread reports it.
                performUpload(photoFile,
                    { percent -> runOnUiThread { progressDialog?.progress = percent } },
                    {
                        // Runs after the chain succeeds, observed on the main thread. A Me whose
                        // profile is not completed opens CompleteProfileActivity; a completed
                        // profile or a null Me goes to main.
                        dismissProgressDialog(progressDialog)
                        val me = this.me
                        if (me != null) {
                            if (!me.profileSettings.profileCompleted) {
                                open(CompleteProfileActivity::class.java)
                            } else {
                                clearAllAnGoToMain()
                            }
                        } else {
                            clearAllAnGoToMain()
                        }
                    }
                )
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Progress goes to 15 after compression, 10..95 during the upload, 98 before the profile photo
     * is switched and 100 on success; any failure in any step skips to handleUploadError.
     */
    private fun performUpload(photoFile: File, onProgress: (Int) -> Unit, onDone: () -> Unit) {
        val disposable = PhotoUploaderV3(photoFile)
            .compress(800, 800)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                onProgress(15)
                PhotoController.createProfilePhoto(it) { progressListener ->
                    // Upload percent is mapped onto the 10..95 range of the progress bar
                    val value = (progressListener.percent.toFloat() * 0.85f + 10).toInt()
                    onProgress(value)
                }
            }
            .flatMap {
                onProgress(98)
                // The id of the photo created in the previous step is made the profile photo.
                PhotoController.changeProfilePhoto(it.id)
            }
            .flatMap {
                // Both calls pass true and are zipped into one pair; only the first item, the Me,
                // is used below.
                MyDataManager.me(true).zipWith(MyDataManager.myUserInfo(true)) { t1, t2 -> PackTwoItems(t1, t2) }
            }.flatMap {
                // me is assigned here, before the subscriber runs, so the done callback sees the
                // fresh value; the emitted false is ignored.
                me = it.first
                Single.just(
                    false
                )
            }.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe ({
                onProgress(100)
                onDone()
            }, {
                handleUploadError(it)
            })

        addDisposable(disposable)
    }

    /**
     * Shows the hint text again and closes the dialog. A GraphqlException maps to a
     * not-allowed-photo, network or generic message; any other Exception gets the generic message,
     * and a Throwable that is not an Exception shows no dialog.
     */
    private fun handleUploadError(throwable: Throwable) {
        binding.content.chooseProfilePhotoTextView.visibility = View.VISIBLE
        dismissProgressDialog(progressDialog)
        if (throwable is GraphqlException) {
            if (throwable.containsErrorType(GraphqlExceptionErrorType.PhotoNotAllowed)) {
                OneOptionDialog(this, R.string.error, R.string.this_photo_is_not_allowed).show()
            } else if (throwable.containsErrorType(GraphqlExceptionErrorType.ApolloNetworkException)) {
                OneOptionDialog(this, R.string.error, R.string.internet_connection_error).show()
            } else {
                OneOptionDialog(this, R.string.error, R.string.an_error_has_occurred).show()
            }
        } else if (throwable is Exception) {
            OneOptionDialog(this, R.string.error, R.string.an_error_has_occurred).show()
        }
    }

    private fun validatePhotoChosen(): Boolean {
        // With no photo, a snackbar is shown on the coordinator layout and the upload does not
        // start.
        if (photoFile == null) {
            SnackbarHelper.createSimpleSnackbar(
                coordinatorLayout,
                getString(R.string.choose_your_profile_photo),
                true
            )
            return false
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so the picker receives results for the camera and gallery flows.
        mediaPickerFragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded so the picker receives the user's permission answers.
        mediaPickerFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
